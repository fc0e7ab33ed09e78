/*
 * Lets a growing output stream borrow its buffer from a ByteArrayPool, trade it for a larger
 * pooled one when a write would overflow, and give it back on close.
 */
package app.network.pool;

import java.io.ByteArrayOutputStream;

/**
 * A ByteArrayOutputStream whose backing arrays come from, and go back to, a ByteArrayPool.
 */
public class PoolingByteArrayOutputStream extends ByteArrayOutputStream {
    private static final int DEFAULT_SIZE = 256;

    private final ByteArrayPool pool;

    /**
     * A size below 1 (e.g. -1 for an unknown length) starts with the default size.
     */
    public PoolingByteArrayOutputStream(ByteArrayPool pool, int size) {
        this.pool = pool;
        // Starts at no less than 256 bytes, e.g. 100 gives 256 and 1000 gives 1000.
        buf = pool.getBuffer(Math.max(size, DEFAULT_SIZE));
    }

    private void ensureCapacity(int extra) {
        if (count + extra <= buf.length) {
            return;
        }
        // Doubles the needed size, e.g. 250 bytes held plus 20 more asks for 540.
        byte[] bigger = pool.getBuffer((count + extra) * 2);
        System.arraycopy(buf, 0, bigger, 0, count);
        pool.returnBuffer(buf);
        buf = bigger;
    }

    @Override
    public synchronized void write(byte[] b, int off, int len) {
        ensureCapacity(len);
        super.write(b, off, len);
    }

    @Override
    public synchronized void write(int b) {
        ensureCapacity(1);
        super.write(b);
    }

    @Override
    public void close() {
        // Read toByteArray before close; afterwards the stream is empty.
        pool.returnBuffer(buf);
        buf = new byte[0];
        count = 0;
    }
}
