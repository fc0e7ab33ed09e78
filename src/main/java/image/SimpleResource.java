/*
 * Wraps one non-null value as an s_2 resource. get returns that same instance, c reports its
 * runtime class, the size is always 1, and b does nothing.
 */
package image;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.s_2;

import util.Preconditions;

public class SimpleResource<T> implements s_2<T> {

    protected final T data;

    public SimpleResource(@NonNull T data) {
        this.data = Preconditions.d(data);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Class<T> c() {
        return (Class<T>) data.getClass();
    }

    @NonNull
    @Override
    public final T get() {
        return data;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public void b() {
        // Do nothing.
    }

}
