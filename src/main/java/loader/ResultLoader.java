package loader;

import android.content.AsyncTaskLoader;
import android.content.Context;

public abstract class ResultLoader<D> extends AsyncTaskLoader<D> {

    private D result;

    public ResultLoader(Context context) {
        super(context);
    }

    @Override
    public void deliverResult(D data) {
        // Data arriving after a reset is dropped, so a reset loader never caches or delivers a
        // late result.
        if (!isReset()) {
            this.result = data;
            super.deliverResult(data);
        }
    }

    @Override
    protected void onReset() {
        super.onReset();

        // Ensure the loader is stopped
        onStopLoading();

        // The cache is cleared after stopping so the next start loads again instead of replaying
        // old data.
        this.result = null;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();

        // A cached result is redelivered without reloading; in the else branch the cache is always
        // null, so a load is always forced.
        if (this.result != null) {
            // Deliver any previously loaded data immediately.
            deliverResult(this.result);
        } else if (takeContentChanged() || this.result == null) {
            // No data is cached, so force a new load.
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        super.onStopLoading();

        // The Loader is in a stopped state, so we should attempt to cancel the
        // current load (if there is one).
        cancelLoad();
    }
}
