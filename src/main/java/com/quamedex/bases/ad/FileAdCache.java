/*
 * Stores ad cache entries as one binary file per key in a directory, in DataOutputStream's format.
 * Each file holds an int count, that many name/value pairs in modified UTF-8, then an int length
 * (-1 for no data) followed by the raw bytes. get reads this layout back in the same order, so any
 * change to put must be mirrored there. All methods synchronize on the cache object, so through
 * one instance a read never overlaps a write.
 */
package com.quamedex.bases.ad;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One file per cache key in dir: the extras (entries with a null key or value are left out), then
 * the data bytes.
 */
public class FileAdCache implements AdCache {
    private final File dir;

    public FileAdCache(File dir) {
        this.dir = dir;
    }

    @Override
    public synchronized void open() {
        dir.mkdirs();
    }

    @Override
    public synchronized AdCacheEntry get(String key) {
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        DataInputStream in = null;
        try {
            in = new DataInputStream(new FileInputStream(file));
            AdCacheEntry entry = new AdCacheEntry();
            // The count written by put tells the loop how many pairs follow. A file that ends
            // early raises an IOException, and get then answers null.
            int count = in.readInt();
            entry.extras = new LinkedHashMap<>();
            for (int i = 0; i < count; i++) {
                String name = in.readUTF();
                entry.extras.put(name, in.readUTF());
            }
            int length = in.readInt();
            // A length of -1 marks an entry saved without data; entry.data then stays null.
            if (length >= 0) {
                entry.data = new byte[length];
                in.readFully(entry.data);
            }
            return entry;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            AdHelper.closeQuietly(in);
        }
    }

    @Override
    public synchronized void put(String key, AdCacheEntry entry) {
        // Null keys and values are dropped first because writeUTF cannot write null, and the count
        // written must equal the pairs that follow.
        Map<String, String> extras = new LinkedHashMap<>();
        if (entry.extras != null) {
            for (Map.Entry<String, String> e : entry.extras.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    extras.put(e.getKey(), e.getValue());
                }
            }
        }
        // The directory is created here as well, so put works even when open was never called.
        dir.mkdirs();
        DataOutputStream out = null;
        try {
            out = new DataOutputStream(new FileOutputStream(new File(dir, key)));
            out.writeInt(extras.size());
            for (Map.Entry<String, String> e : extras.entrySet()) {
                out.writeUTF(e.getKey());
                out.writeUTF(e.getValue());
            }
            if (entry.data == null) {
                out.writeInt(-1);
            } else {
                out.writeInt(entry.data.length);
                out.write(entry.data);
            }
        } catch (IOException e) {
            // Failures are printed and not rethrown, so a caller of put is never told whether the
            // entry was stored.
            e.printStackTrace();
        } finally {
            AdHelper.closeQuietly(out);
        }
    }
}
