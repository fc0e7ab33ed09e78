package loader;

import android.content.Context;

import androidx.loader.content.a_2;

/**
 * Same caching pattern as ResultLoader on the a_2 base: f caches the last value it passes on and r
 * hands it back.
 */
public abstract class CompatResultLoader<D> extends a_2<D> {

    private D result;

    public CompatResultLoader(Context context) {
        super(context);
    }

    @Override
    public void f(D data) {
        // The value is cached and passed on only when k() returns false.
        if (!k()) {
            this.result = data;
            super.f(data);
        }
    }

    @Override
    protected void q() {
        super.q();

        // Ensure the loader is stopped
        s();

        // Cleared after s() runs in q, so a later r() cannot replay the old value.
        this.result = null;
    }

    @Override
    protected void r() {
        super.r();

        if (this.result != null) {
            // Deliver any previously loaded data immediately.
            f(this.result);
        } else if (y() || this.result == null) {
            // No data is cached, so force a new load.
            h();
        }
    }

    @Override
    protected void s() {
        super.s();

        // The Loader is in a stopped state, so we should attempt to cancel the
        // current load (if there is one).
        b();
    }
}
