package loader;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

/**
 * Same caching pattern as ResultLoader on the AsyncTaskLoader base: deliverResult caches the last value it passes on and onStartLoading
 * hands it back.
 */
public abstract class CompatResultLoader<D> extends AsyncTaskLoader<D> {

    private D result;

    public CompatResultLoader(Context context) {
        super(context);
    }

    @Override
    public void deliverResult(D data) {
        // The value is cached and passed on only when isReset() returns false.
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

        // Cleared after onStopLoading() runs in onReset, so a later onStartLoading() cannot replay the old value.
        this.result = null;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();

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
