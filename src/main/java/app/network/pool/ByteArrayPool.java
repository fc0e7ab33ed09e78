/*
 * Recycles byte arrays through two lists holding the same arrays: bySize, sorted by length for
 * best-fit lookup, and byLastUse, in return order for eviction, with currentSize as the sum of
 * pooled lengths. getBuffer and returnBuffer are synchronized and update all three together.
 */
package app.network.pool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * Keeps returned byte arrays for reuse, up to a total size limit; the oldest returned ones are dropped
 * first when the limit is passed.
 */
public class ByteArrayPool {
    private static final Comparator<byte[]> BY_SIZE = new Comparator<byte[]>() {
        @Override
        public int compare(byte[] a, byte[] b) {
            return a.length - b.length;
        }
    };

    private final List<byte[]> byLastUse = new LinkedList<>();
    private final List<byte[]> bySize = new ArrayList<>(64);
    private final int sizeLimit;
    private int currentSize = 0;

    public ByteArrayPool(int sizeLimit) {
        this.sizeLimit = sizeLimit;
    }

    /**
     * Returns a pooled array of at least len bytes, or a new one when none fits.
     */
    public synchronized byte[] getBuffer(int len) {
        for (int i = 0; i < bySize.size(); i++) {
            byte[] buf = bySize.get(i);
            // bySize is ascending, so the first fit is the smallest array long enough; it may be
            // longer than len.
            if (buf.length >= len) {
                currentSize -= buf.length;
                bySize.remove(i);
                byLastUse.remove(buf);
                return buf;
            }
        }
        return new byte[len];
    }

    /**
     * Null and arrays larger than the limit are ignored.
     */
    public synchronized void returnBuffer(byte[] buf) {
        if (buf == null || buf.length > sizeLimit) {
            return;
        }
        byLastUse.add(buf);
        // The insertion point keeps bySize sorted; equal lengths land next to each other.
        int pos = Collections.binarySearch(bySize, buf, BY_SIZE);
        if (pos < 0) {
            pos = -pos - 1;
        }
        bySize.add(pos, buf);
        currentSize += buf.length;
        // Evicts in return order: with limit 1000 holding 600 then 300, returning 400 makes 1300,
        // so the 600 goes and 700 stays.
        while (currentSize > sizeLimit) {
            byte[] oldest = byLastUse.remove(0);
            bySize.remove(oldest);
            currentSize -= oldest.length;
        }
    }
}
