/*
 * Collects download progress for one pending segmented file and, after a short quiet delay, writes
 * one initiated event for it to the store. begin installs the pending segment and first flushes
 * any earlier one whose timer is armed. onSegmentDownloaded counts each distinct segment id and
 * arms a main-looper timer. When the timer fires, it hands the segment to a background thread and
 * clears pending and timer. Sends are deduplicated through lastSent and, for a repeated file,
 * through a store lookup over a recent window; pending and timer are guarded by the tracker's own
 * monitor.
 */
package pelvara.events;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import app.backplane.store.DownloadEventStore;
import app.pelvara.PelvaraInitiatedEventData;
import app.session.SessionController;

import com.briridor.common.utility.Logger2;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;

import java.util.HashSet;
import java.util.List;

public class PelvaRaEventTracker {

    private final DownloadEventStore store;
    private final SessionController clock;

    /**
     * Look-back span for the store duplicate check in sendEvent; timeoutMillis below is the delay
     * between the first recorded download and sending the pending event.
     */
    private static long windowMillis = 5 * 60 * 1000;
    private static long timeoutMillis = 5 * 1000;

    /**
     * Holds the uuid of the last file handled and whether its event was written; it is read and
     * replaced only inside sendEvent, under sendLock.
     */
    private Pair lastSent = null;
    PelvaRaSegment pending;
    PelvaRaTimer timer = null;
    /**
     * Timer posts run on the main looper, so the flush happens on the main thread, while the store
     * work itself moves to a new thread in scheduleEvent.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Object sendLock = new Object();

    public PelvaRaEventTracker(DownloadEventStore store, SessionController clock) {
        this.store = store;
        this.clock = clock;
        pending = null;
    }

    private void sendEvent(PelvaRaSegment segment) {
        // when set, the store is checked for a recent event before creating one
        boolean skipGlobal = true;
        // skipGlobal stays true on the very first call and when this uuid was already sent. It is
        // cleared for a new uuid, or for the same uuid not yet sent, so those cases create the
        // event without asking the store.
        if (lastSent != null) {
            if (segment.uuid.equals(lastSent.first)) {
                if ((Boolean) lastSent.second) {
                    if (Logger2.isLoggable(3)) {
                        Logger2.debug("Event already sent for FP initiated for " + segment.uuid + ", checking time");
                    }
                } else {
                    skipGlobal = false;
                }
            } else {
                // first event for this file
                lastSent = new Pair(segment.uuid, false);
                skipGlobal = false;
            }
        } else {
            lastSent = new Pair(segment.uuid, false);
        }

        // With 600000 ms elapsed and the 5-minute window, checkTime is 300000, so only events of
        // type 107 for this uuid loaded since that point block a new one.
        long checkTime = clock.getElapsedMillis() - windowMillis;
        List filtered = null;
        if (skipGlobal) {
            filtered = store.loadEventsSince(107, segment.uuid, checkTime);
            if (filtered != null && filtered.size() > 0) {
                if (Logger2.isLoggable(3)) {
                    Logger2.debug("Skipping creation of FP initiated event for " + segment.uuid + ", check time: " + checkTime);
                }
                return;
            }
        }
        String filename = "";
        if (segment.name != null) filename = segment.name;
        // The offline state is NOT_NEEDED when the file is not needed; otherwise the downloaded
        // flag picks DOWNLOADED or NOT_DOWNLOADED.
        PelvaraInitiatedEventData data = new PelvaraInitiatedEventData(segment.endTime, segment.sequence,
                segment.needed ? ( segment.downloaded ? DownloadEventStore.OfflineState.DOWNLOADED : DownloadEventStore.OfflineState.NOT_DOWNLOADED ) : DownloadEventStore.OfflineState.NOT_NEEDED,
                segment.startTime, segment.downloadedBytes, segment.downloadedCount, filename, segment.path, segment.index);
        store.updateFormat(segment.assetId, segment.uuid, data);
        // Marks this uuid as sent, so any later send for the same uuid goes through the store
        // check first.
        if (!((Boolean) lastSent.second)) {
            lastSent = new Pair(segment.uuid, true);
        }
    }


    void scheduleEvent(PelvaRaSegment segment) {
        if (Logger2.isLoggable(3)) {
            Logger2.debug("Checking creation of FP initiated event for " + segment.uuid);
        }
        // Runs off the main thread, because sendEvent touches the store. Sends are serialized on
        // sendLock, so concurrent send threads do not race on lastSent.
        new Thread( () -> { synchronized (sendLock) { sendEvent(segment); } } ).start();
    }


    /**
     * Arms the timer only when a segment is pending and no timer is armed, so further downloads
     * neither delay nor duplicate it; the event goes out timeoutMillis after the first recorded
     * download.
     */
    synchronized public void startTimer() {
        if (pending != null && timer == null) {
            if (Logger2.isLoggable(3)) {
                Logger2.debug("Setting up FP Initiated timer");
            }
            timer = new PelvaRaTimer(this);
            handler.postDelayed(timer, timeoutMillis);
        }
    }

    synchronized public void onSegmentDownloaded(String uuid, long bytes) {
        // Downloads reported before begin, or after the timer has cleared pending, are dropped
        // with a warning.
        if (pending == null) {
            Logger2.warn("Pelvara segment reported downloaded but not initiated or arrived too late!");
            return;
        }
        pending.recordSegment(uuid, bytes);
        startTimer();
    }

    public void runPendingTimer() {
        // simulate timer firing immediately - used when begin is called
        if (pending != null) {
            // The timer is read without the lock; done in PelvaRaTimer prevents it from firing
            // twice.
            PelvaRaTimer pendingTimer = timer;
            if (pendingTimer != null) {
                pendingTimer.run();
            }
        }
    }

    synchronized public void begin(PelvaRaSegment segment) {
        if (Logger2.isLoggable(3)) {
            Logger2.debug("Setting up FP Initiated event for " + segment.uuid);
        }
        // If the earlier segment has no armed timer because nothing was downloaded for it, nothing
        // is sent for it and it is simply replaced.
        if (pending != null) {
            runPendingTimer();
        }
        pending = segment;
    }


    public static class PelvaRaSegment {
        public final String assetId;
        public final String uuid;
        public final int fileId;
        public final boolean needed;
        public final boolean downloaded;
        public final String name;
        public final String path;
        public final int index;
        public final long startTime;
        public final int sequence;
        public final long endTime;
        public int downloadedCount = 0;
        public long downloadedBytes = 0;

        /**
         * Segment ids already counted; recordSegment checks it, so a repeated report of the same
         * id adds to neither the count nor the bytes.
         */
        public HashSet reportedSegments;


        public PelvaRaSegment(IEngVSegmentedFile segment, int index, long totalSize, int sequence, long duration, boolean needed, boolean downloaded) {
            this.assetId = segment.getAssetId();
            this.uuid = segment.getUuid();
            this.fileId = segment.getId();
            this.path = segment.c1();

            this.name = segment.L1();
            this.index = index;
            this.startTime = totalSize;
            this.sequence = sequence;
            this.endTime = duration;
            this.needed = needed;
            this.downloaded = downloaded;
            reportedSegments = new HashSet<>();
        }


        /**
         * Reporting ids a, b, a with 100, 200 and 100 bytes leaves downloadedCount at 2 and
         * downloadedBytes at 300.
         */
        synchronized public void recordSegment(String segmentId, long bytes) {
            if (!reportedSegments.contains(segmentId)) {
                reportedSegments.add(segmentId);
                downloadedCount += 1;
                downloadedBytes += bytes;
            }
        }
    }

    static class PelvaRaTimer implements Runnable {
        PelvaRaEventTracker tracker;
        /**
         * Set on the first run, so a later run from the handler or from runPendingTimer returns at
         * once.
         */
        boolean done;

        public PelvaRaTimer(PelvaRaEventTracker tracker) {
            this.tracker = tracker;
            this.done = false;
        }

        @Override
        public void run() {
            // Takes the tracker monitor, the same one begin and onSegmentDownloaded use, so
            // pending cannot change mid-flush; begin already holds it on its own path here, which
            // the reentrant monitor allows.
            synchronized (tracker) {
                if (done) return;
                done = true;
                if (tracker.pending != null) {
                    tracker.scheduleEvent(tracker.pending);
                    if (Logger2.isLoggable(3)) {
                        Logger2.debug("FP Sent - Resetting");
                    }
                    // Clearing both lets the next begin and download arm a fresh timer.
                    tracker.pending = null;
                    tracker.timer = null;
                }
            }
        }
    }
}
