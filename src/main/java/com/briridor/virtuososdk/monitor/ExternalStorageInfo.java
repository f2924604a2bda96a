package com.briridor.virtuososdk.monitor;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * State of the storage the SDK writes to: whether it is mounted and writable, and how many bytes
 * are free on it. The values are read by {@link #update()} and kept until the next update.
 */
public final class ExternalStorageInfo {

    private static final ExternalStorageInfo INSTANCE = new ExternalStorageInfo();

    /** A custom root set by the client, or null for the shared external storage. */
    private volatile String basePath = null;

    private volatile boolean mounted = false;

    private volatile boolean writable = false;

    private volatile double bytesFree = 0;

    private ExternalStorageInfo() {
    }

    /**
     * @return the single instance.
     */
    public static ExternalStorageInfo getInstance() {
        return INSTANCE;
    }

    /**
     * Points the checks at a custom root; null returns them to the shared external storage.
     *
     * @param path an absolute path, or null.
     */
    public void setBasePath(String path) {
        basePath = path;
    }

    /**
     * Reads the current state of the storage.
     */
    public synchronized void update() {
        final String path = basePath;
        File dir;
        if (path != null) {
            dir = new File(path);
            mounted = dir.exists() || dir.mkdirs();
            writable = mounted && dir.canWrite();
        } else {
            dir = Environment.getExternalStorageDirectory();
            String state = Environment.getExternalStorageState();
            mounted = Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
            writable = Environment.MEDIA_MOUNTED.equals(state);
        }
        double free = 0;
        if (mounted && dir != null) {
            try {
                free = new StatFs(dir.getPath()).getAvailableBytes();
            } catch (IllegalArgumentException e) {
                free = 0;
            }
        }
        bytesFree = free;
    }

    /**
     * @return true if the storage was mounted at the last update.
     */
    public boolean isMounted() {
        return mounted;
    }

    /**
     * @return true if the storage was writable at the last update.
     */
    public boolean isWritable() {
        return writable;
    }

    /**
     * @return the bytes free on the storage at the last update.
     */
    public double getBytesFree() {
        return bytesFree;
    }
}
