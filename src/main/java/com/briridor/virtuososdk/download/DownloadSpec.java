/*
 * Builds one immutable set of download tuning values when the class loads, using the device's
 * Android API level and processor count, and hands it out through Instance(). createDefaultProfile
 * chooses one of four profiles. Only the API 23+ profile scales its thread counts with the core
 * count; the older profiles use fixed counts. The shorter constructor fills in the fixed values
 * every profile shares, then delegates to the full one. getMaxDownloadThreads is the only accessor
 * that also takes caller settings into account.
 */
package com.briridor.virtuososdk.download;

import android.os.Build;

import com.briridor.virtuososdk.client.ISettings;

public final class DownloadSpec {
    /**
     * Built during static initialisation, so every Instance() call returns this same object, and
     * the API level and core count are read only once per process.
     */
    private static final DownloadSpec defaultSpec = createDefaultProfile();
    private final String name;
    private final int targetApi;
    private final boolean targetsLowRam;
    private final int downloadThreads;
    private final int minimumUpdateThreads;
    private final int connectionReadTimeout;
    private final int socketTimeout;
    private final int maxSegmentsPerThread;
    private final int bufferSize;
    private final int memoryBufferSize;
    private final int numActiveDownloadWriterThreads;
    private final long chunkSize;
    private final int maxPreparedThreads;

    private DownloadSpec(String name, int targetApi, int downloadThreads, int minimumUpdateThreads, int gCores, int maxPreparedThreads, long maxChunkSize) {
        // Every profile made here has targetsLowRam false, read timeout 60000, socket timeout
        // 30000, 10 segments per thread, a 16384 input buffer, a 2097152 memory buffer and 4
        // writer threads; only the remaining arguments vary between profiles.
        this(name, targetApi, false, downloadThreads, minimumUpdateThreads, gCores, maxPreparedThreads, 60000, 30000, 10, 16384, 2097152, 4, maxChunkSize);
    }

    public static DownloadSpec Instance() {
        return defaultSpec;
    }

    private static DownloadSpec createDefaultProfile() {
        int targetApi ;
        int api = Build.VERSION.SDK_INT;
        // Maps the API level onto one of the switch cases below: 21 and 22 become 21, 19 stays 19,
        // any other level below 23 (20 included) falls to 18, and 23 or above becomes 23.
        if (api < Build.VERSION_CODES.M)
            if (api == Build.VERSION_CODES.LOLLIPOP_MR1 || api == Build.VERSION_CODES.LOLLIPOP)
                targetApi = Build.VERSION_CODES.LOLLIPOP;
            else if (api == Build.VERSION_CODES.KITKAT)
                targetApi = Build.VERSION_CODES.KITKAT;
            else
                targetApi = Build.VERSION_CODES.JELLY_BEAN_MR2;
        else
            targetApi = Build.VERSION_CODES.M;
        // The api variable is reused here to hold the processor count, which is the value later
        // passed as the cores argument.
        api = Runtime.getRuntime().availableProcessors();
        // These core-based counts matter only for the API 23+ profile. With 8 cores: 8-2=6,
        // doubled to 12 download threads, 4*12=48 prepared threads and 8/2=4 update threads. With
        // 2 cores: 0 is raised to 2 and doubled to 4, giving 16 prepared threads, and an update
        // count of 1 is raised to 3.
        int downloadThreads = api - 2;
        int minimumUpdateThreads = api / 2;
        if (downloadThreads < 2) {
            downloadThreads = 2;
        }

        // Doubling happens after the clamp, so the smallest possible download count is 4.
        downloadThreads = 2 * downloadThreads;
        int maxPreparedThreads = 4 * downloadThreads;
        if (minimumUpdateThreads < 3) {
            minimumUpdateThreads = 3;
        }

        switch (targetApi) {
            case 18:
                // The case for 18 stores JELLY_BEAN_MR2 (18) as its targetApi.
                return new DownloadSpec("Default Profile For API <= 18", Build.VERSION_CODES.JELLY_BEAN_MR2, 30, 3, api, 30, 2097152L);
            case 19:
                // Kitkat is the only profile limited to 10 download threads; the API 18 and
                // Lollipop profiles use 30.
                return new DownloadSpec("Default Profile For Kitkat", Build.VERSION_CODES.KITKAT, 10, 3, api, 30, 2097152L);
            case Build.VERSION_CODES.LOLLIPOP:
                return new DownloadSpec("Default Profile For Lollipop", Build.VERSION_CODES.LOLLIPOP, 30, 3, api, 30, 2097152L);
            default:
                // This is the only profile with the larger 3145728 chunk size; the others use
                // 2097152.
                return new DownloadSpec("Default Profile For API 23+", Build.VERSION_CODES.M, downloadThreads, minimumUpdateThreads, api, maxPreparedThreads, 3145728L);
        }
    }

    public int getBufferSize() {
        return this.bufferSize;
    }

    public long getChunkSize() {
        return this.chunkSize;
    }

    public int getConnectionReadTimeout() {
        return this.connectionReadTimeout;
    }

    /**
     * Fixed at 100 for every profile rather than stored in a field.
     */
    public int getDownloadCacheSize() {
        return 100;
    }

    public int getMaxDownloadThreads(ISettings settings) {
        int result = this.downloadThreads;
        int available = settings.getMaxDownloadConnections();
        // A positive setting can only lower the count, never raise it. With 12 profile threads, a
        // setting of 5 gives 5, 20 gives 12, and 0 or a negative value leaves 12.
        if(available > 0){
            return available >= this.downloadThreads ? this.downloadThreads : available;
        }
        return result;
    }

    public int getMaxPreparedThreads() {
        return this.maxPreparedThreads;
    }

    public int getMaxSegmentsPerThread() {
        return this.maxSegmentsPerThread;
    }

    public int getMemoryBufferSize() {
        return this.memoryBufferSize;
    }

    public int getMinimumUpdateThreads() {
        return this.minimumUpdateThreads;
    }

    public String getName() {
        return this.name;
    }

    public int getNumActiveDownloadWriterThreads() {
        return this.numActiveDownloadWriterThreads;
    }

    public int getSocketTimeout() {
        return this.socketTimeout;
    }

    public int getTargetApi() {
        return this.targetApi;
    }

    public boolean getTargetsLowRam() {
        return this.targetsLowRam;
    }

    @Override
    public String toString() {
        // Some labels differ from the field names: bufferSize prints as mInputBufferSize and
        // numActiveDownloadWriterThreads as mNumFileWriters.
        return "Spec{mName=" + this.name + ", mTargetApi=" + this.targetApi + ", mTargetsLowRam=" + this.targetsLowRam + ", downloadThreads=" + this.downloadThreads + ", updateThreads=" + this.minimumUpdateThreads + ", mMaxPreparedThread=" + this.maxPreparedThreads + ", mConnectionReadTimeout=" + this.connectionReadTimeout + ", mSocketTimeout=" + this.socketTimeout + ", mMaxSegmentsPerThread=" + this.maxSegmentsPerThread + ", mInputBufferSize=" + this.bufferSize + ", mMemoryBufferSize=" + this.memoryBufferSize + ", mNumFileWriters=" + this.numActiveDownloadWriterThreads + ", mChunkSize=" + this.chunkSize + "}";
    }

    /**
     * Copies each argument as given, with no range checks, and every field is final, so an
     * instance never changes after construction.
     */
    private DownloadSpec(String name, int targetApi, boolean targetsLowRam, int downloadThreads, int minimumUpdateThreads, int gCores, int maxPreparedThreads, int connectionReadTimeout, int socketTimeout, int maxSegmentsPerThread, int bufferSize, int memoryBufferSize, int numActiveDownloadWriterThreads, long chunkSize) {
        this.name = name;
        this.targetApi = targetApi;
        this.targetsLowRam = targetsLowRam;
        this.downloadThreads = downloadThreads;
        this.minimumUpdateThreads = minimumUpdateThreads;
        this.connectionReadTimeout = connectionReadTimeout;
        this.socketTimeout = socketTimeout;
        this.maxSegmentsPerThread = maxSegmentsPerThread;
        this.bufferSize = bufferSize;
        this.memoryBufferSize = memoryBufferSize;
        this.numActiveDownloadWriterThreads = numActiveDownloadWriterThreads;
        this.chunkSize = chunkSize;
        this.maxPreparedThreads = maxPreparedThreads;
    }
}
