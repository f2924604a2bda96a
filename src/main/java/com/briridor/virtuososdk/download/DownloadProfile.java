/*
 * Holds fixed download tuning numbers for the device: thread counts, timeouts, buffer sizes and
 * chunk size. A single default profile is built once, when the class loads, from the processor
 * count and constant values. Callers reach it through getDefault and read values through the
 * getters. resolveDownloadThreads combines the profile's thread count with a user setting. All
 * fields are final, so the shared instance never changes after construction.
 */
package com.briridor.virtuososdk.download;

import android.os.Build;

import com.briridor.virtuososdk.client.ISettings;

/**
 *  Download tuning profile for the current device.
 */
public final class DownloadProfile {

    public int getInputBufferSize () {
        return inputBufferSize;
    }

    public int getConnectionReadTimeout () {
        return connectionReadTimeout;
    }

    /**
     * Returns constantLimit, which the constructor fixes at 100 for every profile regardless of
     * arguments.
     */
    public int getMaxLimit() {
        return constantLimit;
    }

    /**
     * A positive setting can only lower the profile's thread count, never raise it. With
     * downloadThreads 12, a setting of 4 gives 4, a setting of 20 gives 12, and zero or a negative
     * setting gives 12.
     */
    public int resolveDownloadThreads (ISettings settings) {
        int num = settings.getMaxDownloadConnections () ;
        if (num > 0 ) {
            if (num < this.downloadThreads) {
                return num;
            }
            return this.downloadThreads;
        }
        return this.downloadThreads;
    }

    public int getMaxPreparedThreads () {
        return maxPreparedThreads;
    }

    public int getUpdateThreads () {
        return updateThreads;
    }

    public int getSocketTimeout () {
        return socketTimeout;
    }

    private final String name;

    /**
     * The Android API level that this profile was developed for
     */
    private final int targetApi;

    /**
     * True if this profile was developed with low-ram devices in mind.
     */
    private final boolean targetsLowRam;

    /**
     * Tne max number of download threads
     * use {@link #resolveDownloadThreads (ISettings)} for correct value
     */
    private final int downloadThreads;
    /**
     * Tne max number of update threads
     */
    private final int updateThreads;
    private final int cpuCount;
    private final int constantLimit;
    private final int connectionReadTimeout;
    private final int socketTimeout;
    private final int maxSegmentsPerThread;
    private final int inputBufferSize;
    private final int memoryBufferSize;
    private final int numFileWriters;
    private final long chunkSize;
    private final int maxPreparedThreads;

    /**
     * Built during class initialisation, so the processor count is sampled once and every caller
     * of getDefault shares this instance.
     */
    private static final DownloadProfile DEFAULT = createDefault () ;

    public static DownloadProfile getDefault() {
       return DEFAULT;
    }

    /**
     * Traced with 8 processors: newDt 6, 12 download threads, 48 prepare threads and max(3, 4) = 4
     * update threads. With 2 processors newDt becomes 0 and is raised to 2, giving 4, 16 and 3.
     * Chunk size is 3 * 1024 * 1024 = 3145728.
     */
    private static DownloadProfile createDefault () {
        int cpuCount =  Runtime.getRuntime().availableProcessors();
        // Subtracting 2 and then enforcing a floor of 2 keeps the derived thread counts above zero
        // on devices with few cores.
        int newDt =  cpuCount - 2;
        if (newDt < 2) {
            newDt = 2;
        }
        int downloadThreads = newDt * 2;
        int prepareThreads = newDt * 8;
        int updateCount = Math.max(3, cpuCount/2);
        // The name embeds Build.VERSION_CODES.M, which is 23, so it reads "Default Profile For API
        // 23+".
        return new DownloadProfile("Default Profile For API " + Build.VERSION_CODES.M + "+",
                Build.VERSION_CODES.M,
                downloadThreads,
                updateCount,
                cpuCount,
                prepareThreads,
                3*1024*1024l);
    }

    /**
     * Fills the remaining settings with fixed values: not low-RAM, read timeout 60000, socket
     * timeout 30000, 10 segments per thread, 16384 input buffer, 2 MiB memory buffer and 4 file
     * writers.
     */
    private DownloadProfile (
            final String name,
            final int targetApi,
            final int downloadThreads,
            final int updateThreads,
            final int cpuCount,
            final int maxPreparedThreads,
            final long chunkSize)
    {
        this (name,
              targetApi,
              false,
              downloadThreads,
              updateThreads,
              cpuCount,
              maxPreparedThreads,
              1000 * 60,
              1000 * 30,
              10,
              16384,
              1024 * 1024 * 2,
              4,
              chunkSize) ;
    }
    private DownloadProfile(
            final String name,
            final int targetApi,
            final boolean targetsLowRam,
            final int downloadThreads,
            final int updateThreads,
            final int cpuCount,
            final int maxPreparedThreads,
            final int connectionReadTimeout,
            final int socketTimeout,
            final int maxSegmentsPerThread,
            final int inputBufferSize,
            final int memoryBufferSize,
            final int numFileWriters,
            final long chunkSize
           ) {
        super();

        // constantLimit takes no constructor argument, so it cannot vary between profiles.
        this.constantLimit =  100;
        this.name = name;
        this.targetApi = targetApi;
        this.targetsLowRam = targetsLowRam;
        this.downloadThreads = downloadThreads;
        this.updateThreads = updateThreads;
        this.cpuCount = cpuCount;
        this.connectionReadTimeout = connectionReadTimeout;
        this.socketTimeout = socketTimeout;
        this.maxSegmentsPerThread = maxSegmentsPerThread;
        this.inputBufferSize = inputBufferSize;
        this.memoryBufferSize = memoryBufferSize;
        this.numFileWriters = numFileWriters;
        this.chunkSize = chunkSize;
        this.maxPreparedThreads = maxPreparedThreads;
    }

    /**
     * The output omits cpuCount and constantLimit, so two profiles differing only in those print
     * identically.
     */
    @Override
    public String toString() {
        return "Spec{" +
                "mName=" + name +
                ", mTargetApi=" + targetApi +
                ", mTargetsLowRam=" + targetsLowRam +
                ", downloadThreads=" + downloadThreads +
                ", updateThreads=" + updateThreads +
                ", mMaxPreparedThread=" + maxPreparedThreads+
                ", mConnectionReadTimeout=" + connectionReadTimeout +
                ", mSocketTimeout=" + socketTimeout +
                ", mMaxSegmentsPerThread=" + maxSegmentsPerThread +
                ", mInputBufferSize=" + inputBufferSize +
                ", mMemoryBufferSize=" + memoryBufferSize +
                ", mNumFileWriters=" + numFileWriters +
                ", mChunkSize=" + chunkSize +
                '}';
    }
}
