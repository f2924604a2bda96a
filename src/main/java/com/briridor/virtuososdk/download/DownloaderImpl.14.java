package com.briridor.virtuososdk.download;
import android.net.TrafficStats;
import android.os.Bundle;
import android.os.HandlerThread;
import com.briridor.virtuoso.net.security.VSInternalExtension;
import com.briridor.virtuososdk.internal.interfaces.IEngVAsset;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.IEngVirtuosoFileSegment;
import com.briridor.virtuososdk.internal.interfaces.IEventInstance;
import com.briridor.virtuososdk.internal.interfaces.IInternalBackplaneSettings;
import com.briridor.virtuososdk.internal.interfaces.IInternalSettings;
import com.briridor.virtuososdk.internal.interfaces.IRegistryInstance;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCDependancyExecutor;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCReentrantLock;
import com.briridor.virtuososdk.internal.interfaces.concurrent.CnCThreadPoolExecutor;
import com.briridor.virtuososdk.internal.interfaces.concurrent.INamedRunnable;
import com.briridor.virtuososdk.internal.interfaces.concurrent.IPrioritizedRunnable;
import com.briridor.virtuososdk.internal.interfaces.concurrent.NamedRunnable;
import com.briridor.virtuososdk.internal.interfaces.concurrent.OrderedBlockingDeque;
import com.briridor.virtuososdk.internal.interfaces.downloader.IDownloader;
import com.briridor.virtuososdk.internal.interfaces.downloader.IThroughput;
import com.briridor.virtuososdk.monitor.MemoryMonitor;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * SDK owned <code>IDownloader</code> implementation used to control downloads
 *
 */
public final class DownloaderImpl implements IDownloader, IDownloaderControl, RejectedExecutionHandler {
    ExecutorService segmentExecutor;
    CnCThreadPoolExecutor threadPool;
    ExecutorService secondaryExecutor;
    ExecutorHook executorHook;
    VirtuosoEngineStatus engineStatus = null;
    private Bundle bundle = new Bundle();
    private final AtomicReference<DownloadThread> activeThread = new AtomicReference<>(null);
    private final AtomicReference<DownloadThread> pendingThread = new AtomicReference<>(null);
    private boolean running = false;
    long timestamp = 0L;
    private VSInternalExtension extension = null;
    List<DownloadDependency> dependencies = new ArrayList<>();
    private HandlerThread messageThread = new HandlerThread("DownloaderMessages");
    private DownloadState downloadState;
    private IRegistryInstance registry;
    private IInternalSettings settings;
    private IEventInstance events;
    OrderedBlockingDeque<IPrioritizedRunnable> taskQueue;
    CnCReentrantLock dependencyLock;
    CnCReentrantLock.AwaitableCondition dependencyCondition;
    private CnCReentrantLock stateLock;
    private Condition stateCondition;

    /**
     * Resubmits a dependant progress task to the given executor.
     */
    static class ResubmitRunnable implements Runnable {
        private final Runnable task;
        private final ThreadPoolExecutor executor;
        private final CnCReentrantLock lock;

        ResubmitRunnable(Runnable task, ThreadPoolExecutor executor, CnCReentrantLock lock) {
            this.task = task;
            this.executor = executor;
            this.lock = lock;
        }

        @Override
        public void run() {
            // Only dependant tasks are resubmitted, as their wrapped DownloadProgressRunnable
            // marked as requeued; any other task is dropped.
            if (task instanceof CnCDependancyExecutor.DependantTask) {
                try {
                    // Holding the lock while resubmitting keeps this from interleaving with other
                    // holders of the same lock.
                    lock.lock();
                    DownloadProgressRunnable runnable = (DownloadProgressRunnable) ((CnCDependancyExecutor.DependantTask) task)
                            .Runnable();
                    runnable.setRequeued(true);
                    executor.submit(runnable);
                } finally {
                    lock.unlock();
                }
            }
        }
    }

    /**
     * Completes once none of the pending dependencies block the given one.
     */
    static class DependencyPredicate implements CnCReentrantLock.Predicate<DownloadDependency> {
        private List<DownloadDependency> pending;

        public DependencyPredicate(List<DownloadDependency> pending) {
            this.pending = pending;
        }

        @Override
        public boolean complete(DownloadDependency dependency) {
            // A dependency that is not dependent completes at once; a dependent one completes only
            // once none of the pending dependencies it depends on remains.
            if (dependency.isDependent()) {
                for (DownloadDependency other : pending) {
                    if (dependency.dependsOn(other)) {
                        CnCLogger.Log.dev("Dependancy : " + other + " not yet complete for " + dependency);
                        return false;
                    }
                }
                CnCLogger.Log.dev("Dependancies for " + dependency + "completed ");
            }
            return true;
        }
    }

    /**
     * Thread we're using to run the download task(s)
     */
    static class DownloadThread extends Thread {
        private String path;
        private AtomicInteger downloadStatus = new AtomicInteger();
        private AtomicBoolean stopRequested = new AtomicBoolean(false);
        private Integer stopStatus = null;
        private AtomicInteger counter = new AtomicInteger();
        private boolean smallFile = false;
        private CountDownLatch completionLatch;
        private DownloaderImpl owner;
        private final DownloadState state;
        private final IDownloaderControl control;
        private final ByteCounter progress;
        private final DownloadStop stop;
        private Bundle bundle;
        private final IInternalBackplaneSettings backplaneSettings;
        private IInternalSettings settings;
        private IEventInstance eventInstance;
        private IEngVAsset asset;
        private MemoryMonitor memoryMonitor;
        private String description;
        private VSInternalExtension keystoreExtension;

        /**
         * Hands out the segments of a segmented file to download runnables, limiting how many are queued at once.
         */
        private class SegmentDownloader {
            /**
             * Sized from twice the prepared-thread limit only as an initial capacity; the set
             * grows to hold every segment id handed out.
             */
            private final HashSet<Integer> loadedSegments = new HashSet<>(DownloadSpec.Instance().getMaxPreparedThreads() * 2);
            private AtomicBoolean aborted = new AtomicBoolean(false);
            private final AtomicInteger activeWorkers = new AtomicInteger(0);
            private final AtomicInteger createdCount = new AtomicInteger(0);
            private final AtomicInteger queuedCount = new AtomicInteger(0);
            private final ReentrantLock queueLock = new ReentrantLock();
            private final Condition queueCondition = queueLock.newCondition();
            private IEngVSegmentedFile segmentedFile;
            private int fileIndex;
            private CountDownLatch doneLatch;

            public SegmentDownloader(IEngVSegmentedFile segmentedFile, int fileIndex, CountDownLatch doneLatch) {
                this.segmentedFile = segmentedFile;
                segmentedFile.resetSegmentErrorCount();
                this.fileIndex = fileIndex;
                this.segmentedFile.initDownloadSegmentProvider();
                // Marks the whole download thread as a small file when the segment total is below
                // the worker spec threshold.
                DownloadThread.this.smallFile = this.segmentedFile.getTotalSegments() < DownloadThread.this.state.workerSpec.smallFileThreshold;
                this.doneLatch = doneLatch;
            }

            /**
             * Synchronized so concurrent callers never share the provider; the loadedSegments set
             * is passed so the provider can skip segments already handed out.
             */
            synchronized IEngVirtuosoFileSegment nextSegment() {
                return segmentedFile.getNextDownloadSegment(CommonUtil.getApplicationContext(), loadedSegments);
            }

            public void downloadSegments() {
                CnCLogger.Log.dev(" STARTING DOWNLOAD for total segs " + segmentedFile.getTotalSegments());
                activeWorkers.incrementAndGet();
                while (true) {
                    IEngVirtuosoFileSegment segment = nextSegment();
                    // Checked after taking the next segment, so on abort or stop that segment is
                    // taken from the provider but never queued.
                    if (segment == null || aborted.get() || DownloadThread.this.stopRequested.get()) {
                        break;
                    }
                    // Segments are tracked by id, so a segment the provider returns again is
                    // skipped rather than downloaded twice.
                    if (loadedSegments.contains(segment.getId())) {
                        CnCLogger.Log.dev(" Fragment already in loaded set :" + segment.getId());
                        continue;
                    }
                    CnCLogger logger = CnCLogger.Log;
                    logger.dev(" Fragment not loaded adding " + segment.getId() + " to loaded set");
                    loadedSegments.add(segment.getId());
                    createdCount.incrementAndGet();
                    String name = "Segment-dwld_" + segmentedFile.getId() + "_" + segment.getId() + "_" + createdCount.get();
                    logger.dev(name + " loading Download runnable " + createdCount.get());
                    queueSegment(segment, name);
                    logger.dev(name + " loaded Download runnable " + createdCount.get());
                }
                // Drops the worker count this loop took at its start; if every runnable has
                // already finished, this thread signals completion itself.
                if (activeWorkers.decrementAndGet() <= 0) {
                    int queued = queuedCount.get();
                    CnCLogger logger = CnCLogger.Log;
                    logger.dev("ACTIVE WORKERS COMPLETE, queue size: " + queued);
                    if (queued <= 0) {
                        logger.d("Signalling complete from main thread");
                        doneLatch.countDown();
                    }
                }
                // If no segment was ever queued, the latch is counted down here too, so a latch
                // created with a count of one may be counted twice.
                if (createdCount.get() == 0) {
                    doneLatch.countDown();
                }
            }

            public void queueSegment(IEngVirtuosoFileSegment segment, String name) {
                queueLock.lock();
                try {
                    // wait until fewer than the maximum number of prepared runnables are queued
                    while (queuedCount.get() >= DownloadSpec.Instance().getMaxPreparedThreads()) {
                        CnCLogger.Log.dev(name + " waiting max created = " + queuedCount.get());
                        queueCondition.await();
                    }
                    CnCLogger.Log.dev(name + " creating = " + createdCount.get());
                    queuedCount.incrementAndGet();
                    SegmentRunnable runnable = new SegmentRunnable(doneLatch, segment, segmentedFile, createdCount.get(),
                            new INamedRunnable.AssetDescriptor(segment.getId(), segmentedFile.getId()), aborted,
                            DownloadThread.this.stopRequested, DownloadThread.this.downloadStatus, queueCondition,
                            queuedCount);
                    // The dependency is registered before the runnable is submitted so that it is
                    // visible to dependency checks by the time the segment starts.
                    DownloadThread.this.owner.dependencyLock.lock();
                    DownloadThread.this.owner.dependencies.add(new DownloadDependency(segment.getId(), 15));
                    DownloadThread.this.owner.dependencyLock.unlock();
                    DownloadThread.this.owner.segmentExecutor.submit(runnable);
                } catch (Exception e) {
                    return;
                } finally {
                    queueLock.unlock();
                }
            }

            public void start() {
                DownloadThread.this.memoryMonitor.updateTotals(DownloadThread.this.state.context);
                CnCLogger logger = CnCLogger.Log;
                if (logger.shouldLog(CommonUtil.CnCLogLevel.INFO)) {
                    logger.i("Download begin memory: " + DownloadThread.this.memoryMonitor.toString());
                }
                // The shared status is cleared to 0 so the first failing segment can claim it with
                // compareAndSet.
                DownloadThread.this.downloadStatus.set(0);
                downloadSegments();
            }

            /**
             * Status codes for which a segment may be retried.
             */
            private boolean isRetryable(int status) {
                // Only 6, 8, 9 and 10 count as retryable; every other non-zero result fails the
                // file at once.
                switch (status) {
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                        return true;
                    default:
                        return false;
                }
            }

            /**
             * Downloads a single segment on the segment executor.
             */
            class SegmentRunnable extends NamedRunnable<SegmentRunnable> {
                final CountDownLatch latch;
                final IEngVirtuosoFileSegment segment;
                final IEngVSegmentedFile file;
                final int index;
                final AtomicBoolean abort;
                final String tag;
                final AtomicInteger status;
                final AtomicBoolean stopped;
                final Object condition;
                final AtomicInteger queued;

                protected SegmentRunnable(CountDownLatch latch, IEngVirtuosoFileSegment segment, IEngVSegmentedFile file, int index,
                        INamedRunnable.AssetDescriptor descriptor, AtomicBoolean abort, AtomicBoolean stopped, AtomicInteger status,
                        Object condition, AtomicInteger queued) {
                    super("Segment-dwld_" + descriptor.Parent_Id + "_" + descriptor.Asset_Id + "_" + index + "_", 2,
                            descriptor, null);
                    this.latch = latch;
                    this.segment = segment;
                    this.file = file;
                    this.index = index;
                    this.abort = abort;
                    tag = Name();
                    this.status = status;
                    this.stopped = stopped;
                    this.condition = condition;
                    this.queued = queued;
                }

                @Override
                public void run() {
                    int active = SegmentDownloader.this.activeWorkers.incrementAndGet();
                    CnCLogger logger = CnCLogger.Log;
                    if (logger.shouldLog(CommonUtil.CnCLogLevel.VERBOSE)) {
                        logger.v(tag + " starting runnable actives = " + active + " current: " + index);
                        logger.dev(tag + " download start free runtime mem kb " + DownloadThread.this.memoryMonitor.getRuntimeFreeKb());
                    }
                    // hold back while the shared pool queue is heavily loaded
                    for (int size = DownloadThread.this.owner.threadPool.getQueue().size(); size > 300L && !abort.get() && !stopped.get(); size = DownloadThread.this.owner.threadPool.getQueue()
                            .size()) {
                        try {
                            Thread.sleep(100L);
                        } catch (InterruptedException e) {}
                    }
                    TrafficStats.setThreadStatsTag(-301989888);
                    try {
                        if (abort.get()) {
                            if (logger.shouldLog(CommonUtil.CnCLogLevel.VERBOSE)) {
                                logger.v("Skipping download on abort");
                            }
                        } else {
                            int result = 0;
                            while (true) {
                                // 516 is the throughput drop result, which retries the segment
                                if (result == 516) {
                                    if (logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                        logger.d("fragment download returned THROUGHPUT_DROP");
                                    }
                                }
                                result = DownloadThread.this.downloadSegment(SegmentDownloader.this.segmentedFile, segment,
                                        SegmentDownloader.this.fileIndex, abort);
                                CommonUtil.CnCLogLevel level = CommonUtil.CnCLogLevel.VERBOSE;
                                if (logger.shouldLog(level)) {
                                    logger.v("fragment download returned abort= " + abort.get()
                                            + " mstatus: " + status.get() + " fstatus: " + result);
                                }
                                // A 516 result reruns the same segment for as long as neither the
                                // file abort nor the thread stop is set; any other result leaves
                                // the loop after one pass.
                                if (result == 516 && !abort.get() && !DownloadThread.this.stopRequested.get()) {
                                    continue;
                                }
                                if (logger.shouldLog(level)) {
                                    logger.dev(tag + " download end free runtime mem kb "
                                            + DownloadThread.this.memoryMonitor.getRuntimeFreeKb());
                                    logger.v("fragment download returned abort= " + abort.get()
                                            + " mstatus: " + status.get() + " fstatus: " + result);
                                }
                                // After a stop request, the thread's stopStatus replaces whatever
                                // the segment returned; if stopStatus was never set this unboxes
                                // null and throws, which the catch below only logs.
                                if (stopped.get()) {
                                    result = DownloadThread.this.stopStatus;
                                }
                                if (!abort.get()) {
                                    logger.dev(tag + " Updating Download runnable status : " + result);
                                    if (result != 0) {
                                        int segmentErrorCount = file.getSegmentErrorCount();
                                        boolean retryable = SegmentDownloader.this.isRetryable(result);
                                        // Only retryable codes count toward the file's shared
                                        // error count; other codes read the count unchanged but
                                        // fail the file anyway.
                                        int errorCount = retryable ? file.incrementAndGetSegmentErrorCount()
                                                : segmentErrorCount;
                                        // fail the file unless the error can still be retried
                                        if ((segment.isEncryptionSegment() || !retryable || DownloadThread.this.state.retryCount < errorCount)
                                                && status.compareAndSet(0, result)) {
                                            if (logger.shouldLog(level)) {
                                                logger.v("Aborting Updating Download runnable "
                                                        + tag + " status : " + status.get());
                                            }
                                            // Setting abort makes queued and running segment
                                            // runnables of this file skip or stop their work.
                                            if (abort.compareAndSet(false, true)
                                                    && logger.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                                                logger.d("Aborting Updating Download runnable status : "
                                                        + tag);
                                            }
                                            file.setStatusCode(segment.getLastStatusCode());
                                        }
                                    }
                                }
                                break;
                            }
                        }
                    } catch (Exception e) {
                        CnCLogger.Log.e("exception on fragment ", e);
                    } finally {
                        // Runs whatever happened above, so the dependency entry is always removed
                        // and the queued count always released; the DownloadDependency must
                        // compare equal to the one added in queueSegment.
                        DownloadThread.this.owner.dependencyLock.lock();
                        DownloadThread.this.owner.dependencies.remove(new DownloadDependency(segment.getId(), 15));
                        DownloadThread.this.owner.dependencyLock.unlock();
                        queued.decrementAndGet();
                        CnCLogger finalLogger = CnCLogger.Log;
                        if (finalLogger.isLevel(CommonUtil.CnCLogLevel.VERBOSE)) {
                            int workers = SegmentDownloader.this.activeWorkers.get();
                            finalLogger.v("finally for " + tag + " active workers @ " + (workers - 1));
                            finalLogger.dev("worker finished with abort " + abort.get() + " mstatus: (" + status.get() + ") "
                                    + CommonUtil.FileDownloadCompletion.FriendlyReason(status.get()));
                        }
                        // Wakes queueSegment, which may be waiting for queuedCount to drop below
                        // the prepared-runnable limit.
                        SegmentDownloader.this.queueLock.lock();
                        try {
                            SegmentDownloader.this.queueCondition.signalAll();
                        } finally {
                            SegmentDownloader.this.queueLock.unlock();
                        }
                        // The last worker to finish, with nothing left queued, counts down the
                        // latch; downloadSegments holds its own worker count while handing out
                        // segments so the latch cannot fire before all segments are queued.
                        if (SegmentDownloader.this.activeWorkers.decrementAndGet() <= 0) {
                            int remaining = queued.get();
                            finalLogger.dev("ACTIVE WORKERS COMPLETE, queue size: " + remaining);
                            if (remaining <= 0) {
                                finalLogger.d("Signalling complete from " + tag);
                                latch.countDown();
                            }
                        }
                    }
                }

                @Override
                public SegmentRunnable Runnable() {
                    return null;
                }
            }
        }
    }

    /**
     * Measures download throughput in megabits per second.
     */
    static class ThroughputMeter implements IThroughput {
        private double bytes = 0.0;
        private long elapsedMs = 0L;
        private long lastTime = 0L;
        private long maxElapsedMs = Long.MAX_VALUE;

        ThroughputMeter() {}

        public synchronized void addBytes(long count) {
            long time = new Date().getTime();
            long elapsed = elapsedMs;
            // start a new measurement window once the maximum has been reached
            if (elapsed >= maxElapsedMs) {
                bytes = 0.0;
                elapsedMs = 0L;
            } else {
                // Elapsed time grows by the gap since the previous call, so restartTimer should be
                // called before the first addBytes; otherwise lastTime is 0 and the first gap is
                // the whole epoch time.
                elapsedMs = elapsed + (time - lastTime);
                bytes += (double) count;
            }
            lastTime = time;
        }

        /**
         * Not synchronized, unlike addBytes, so a call racing with addBytes may have its timestamp
         * overwritten.
         */
        public void restartTimer() {
            lastTime = new Date().getTime();
        }

        @Override
        public double mbs() {
            long elapsed = elapsedMs;
            double seconds = elapsed / 1000.0;
            // With no elapsed time yet (fresh meter, or just after a reset or window restart) the
            // rate is reported as 0.0 rather than dividing by zero.
            if (elapsed > 0L) {
                // 131072 is 1024*1024/8 bytes per megabit, so bytes / 131072 / seconds gives
                // megabits per second; e.g. 1,310,720 bytes over 2000 ms gives 10 / 2.0 = 5.0.
                return bytes / 131072.0 / seconds;
            }
            return 0.0;
        }

        ThroughputMeter(long maxElapsedMs) {
            this.maxElapsedMs = maxElapsedMs;
        }

        /**
         * Clears the counters but keeps lastTime, so the next addBytes measures from the previous
         * call or restartTimer.
         */
        public void reset() {
            elapsedMs = 0L;
            bytes = 0.0;
        }
    }

    private static class DownloadHolder {
        public DownloaderImpl downloader;
        public DownloadThread thread;
    }

    public static class DownloadStop {
        private volatile boolean stopped = false;
        int reason = 0;
        int count = 0;

        synchronized void reset() {
            stopped = false;
            reason = 0;
            count = 0;
        }

        public synchronized boolean isSet() {
            return stopped;
        }

        public synchronized void stop(boolean stopped) {
            this.stopped = stopped;
        }
    }

    public static final class StopReason {
        public static final int BLOCKED = 1;
        public static final int FILE_EXPIRED = 4;
        public static final int FILE_REMOVED = 3;
        public static final int NONE = 0;
        public static final int PRIORITY_CHANGE = 2;
    }

    private static class ByteCounter {
        boolean active = false;
        long totalBytes = 0L;
        int count = 0;

        /**
         * Synchronized so concurrent segment downloads can add bytes without losing updates.
         */
        public synchronized void addBytes(long bytes) {
            totalBytes += bytes;
        }
    }
}
