/*
 * A shared, stateless Transformation that leaves everything as it was. b returns the given
 * resource unchanged, and a writes nothing into the MessageDigest.
 */
package image;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.s_2;

import java.security.MessageDigest;

import load.Transformation;

public final class UnitTransformation<T> implements Transformation<T> {
    /**
     * One instance serves every T; the unchecked cast in getInstance is sound because the class
     * holds no T-typed state.
     */
    private static final Transformation<?> INSTANCE = new UnitTransformation<>();

    @NonNull
    @SuppressWarnings("unchecked")
    public static <T> UnitTransformation<T> getInstance() {
        return (UnitTransformation<T>) INSTANCE;
    }

    private UnitTransformation() { }

    @NonNull
    @Override
    public s_2<T> b(
        @NonNull Context context, @NonNull s_2<T> resource, int outWidth, int outHeight) {
      return resource;
    }

    @Override
    public void a(@NonNull MessageDigest messageDigest) {
        // Do nothing.
    }
}
