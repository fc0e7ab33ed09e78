/*
 * Exposes a byte array as a Glide Resource. get returns the same array that was passed in, the
 * size is the array length, and recycle does nothing, so the array is left to the garbage
 * collector.
 */
package data.buffer;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import util.Preconditions;

public class ByteArrayResource implements Resource<byte[]> {
    private final byte[] data;

    public ByteArrayResource(byte[] data) {
        this.data = Preconditions.checkNotNull(data);
    }

    @NonNull
    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @NonNull
    @Override
    public byte[] get() {
        return data;
    }

    @Override
    public int getSize() {
        return data.length;
    }

    @Override
    public void recycle() {

    }
}
