/*
 * Builds one "pelvara_initiated" custom event per tracked asset from download counts and from
 * segment fills reported later. setupNewFPInitiatedEvent installs data for a single asset. Each
 * pelvaraSegmentFilled call adds a distinct segment and arms a five-second timer on the main
 * looper. When the timer task runs, it builds the event through createPelvaraInitiatedEvent and
 * clears the data and the timer. pelvaraData and pendingTimerTask are shared between caller
 * threads and the main thread and are guarded by the manager's monitor, while lastSentAsset
 * decides whether the event store is asked about a recent duplicate.
 */
package com.briridor.virtuososdk.internal.impl.events;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.briridor.virtuososdk.interfaces.toolkit.InterfaceFactory;
import com.briridor.virtuososdk.internal.interfaces.IEngVEvent;
import com.briridor.virtuososdk.internal.interfaces.IEngVSegmentedFile;
import com.briridor.virtuososdk.internal.interfaces.IEventInstance;
import com.briridor.virtuososdk.internal.interfaces.IVirtuosoClock;
import com.briridor.virtuososdk.utility.CommonUtil;
import com.briridor.virtuososdk.utility.logger.CnCLogger;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Pelvara manager that will create {@link IEngVEvent} "pelvara_initiated" {@link IEngVEvent#setCustom()} events.
 */
public class PelvaRaEventManager {

    /**
     * Window looked back over for an already stored event of the same asset; static, so every
     * manager shares it.
     */
    private static long timeframeMillis = 1000 * 60 * 5; // 5 minutes
    /**
     * Fills reported during this delay add to the same pending data instead of posting another
     * timer.
     */
    private static long timerDelayMillis = 1000 * 5; // 5 seconds

    private final IEventInstance eventInstance;
    private final IVirtuosoClock clock;
    /**
     * Uuid of the asset last handled by createPelvaraInitiatedEvent and whether an event was added
     * for it; null until the first call.
     */
    private Pair<String, Boolean> lastSentAsset = null;
    private final Handler handler;
    /**
     * Non-null while a task is posted, which stops later fills from posting another.
     */
    SendPelvaraTask pendingTimerTask = null;
    /**
     * Data for the single asset being tracked; null before setup and after the event is sent.
     */
    PelvaraInitiatedEventData pelvaraData = null;

    /**
     * Data collected for a pelvara initiated event
     */
    public static class PelvaraInitiatedEventData {
        public final String assetId;
        public final String assetUuid;
        public final int id;
        public final String manifestUrl;
        public final String manifestHash;
        public final int pelvaraSegTotal;
        public final long expectedBytes;
        public final int downloadedSegTotal;
        public final long downloadedBytes;
        public final boolean pelvaraUsesDrm;
        public final boolean pelvaraHasAllDrm;
        public int filledSegTotal = 0;
        public long filledBytes = 0;
        /**
         * URLs already counted, so a repeated report of one segment leaves the totals unchanged.
         */
        public HashSet<String> fetchedUrls;

        public PelvaraInitiatedEventData(IEngVSegmentedFile iFile, int pelvaraSegTotal, long expectedBytes, int downloadedSegTotal, long downloadedBytes, boolean pelvaraUsesDrm, boolean pelvaraHasAllDrm) {
            this.assetId = iFile.getAssetId();
            this.assetUuid = iFile.getUuid();
            this.id = iFile.getId();
            this.manifestUrl = iFile.getAssetURL();
            this.manifestHash = iFile.getManifestHash();
            this.pelvaraSegTotal = pelvaraSegTotal;
            this.expectedBytes = expectedBytes;
            this.downloadedSegTotal = downloadedSegTotal;
            this.downloadedBytes = downloadedBytes;
            this.pelvaraUsesDrm = pelvaraUsesDrm;
            this.pelvaraHasAllDrm = pelvaraHasAllDrm;
            this.fetchedUrls = new HashSet();
        }

        /**
         * Synchronized on the data object; for example, reports of a, b, a at 100 bytes each give
         * 2 segments and 200 bytes.
         */
        public synchronized void markSegmentFilled(String filledUrl, long estimatedFilledBytes) {
            if (!fetchedUrls.contains(filledUrl)) {
                fetchedUrls.add(filledUrl);
                filledSegTotal += 1;
                filledBytes += estimatedFilledBytes;
            }
        }
    }

    /**
     * One-shot runnable that can run from the handler or directly from sendFPInitiatedSynchronous;
     * the fired flag turns the second of those runs into a no-op.
     */
    static class SendPelvaraTask implements Runnable {
        PelvaRaEventManager owner;
        boolean fired;

        public SendPelvaraTask(PelvaRaEventManager owner) {
            this.owner = owner;
            this.fired = false;
        }

        @Override
        public void run() {
            // Locks the manager so pelvaraData and pendingTimerTask are read and cleared together
            // with the setters.
            synchronized (owner) {
                if (fired) {
                    // something else already fired this
                    return;
                }
                // Set before sending, so the handler's delayed run returns early after a
                // synchronous run of the same task.
                fired = true;

                if (owner.pelvaraData != null) {
                    owner.createPelvaraInitiatedEvent(owner.pelvaraData);

                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                        CnCLogger.Log.d("FP Sent - Resetting");
                    }
                    // Clearing both lets new data arm a fresh timer; fills reported after this
                    // only log a warning.
                    owner.pelvaraData = null;
                    owner.pendingTimerTask = null;
                }
            }
        }
    }

    public PelvaRaEventManager(IEventInstance eventInstance, IVirtuosoClock clock) {
        this.eventInstance = eventInstance;
        this.clock = clock;
        // Timer tasks run on the main thread, whichever thread arms them.
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Create a pelvara initiated event, unless one was already recorded for the asset within the timeframe
     * @param data Object with required event data
     */
    @SuppressWarnings("WeakerAccess")
    void createPelvaraInitiatedEvent(PelvaraInitiatedEventData data) {
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
            CnCLogger.Log.d("Checking creation of FP initiated event for " + data.assetUuid);
        }

        // Stays true on the very first call and when this asset was already sent; it becomes false
        // for an asset following a different one, or for one not yet sent.
        boolean checkTime = true;
        if (lastSentAsset != null) {
            if (data.assetUuid.equals(lastSentAsset.first)) {
                // already in flight
                if (lastSentAsset.second) {
                    if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                        CnCLogger.Log.d("Event already sent for FP initiated for " + data.assetUuid + ", checking time");
                    }
                } else {
                    // not yet sent for this asset, skip the time check
                    checkTime = false;
                }
            } else {
                // new fp, reset sent status
                lastSentAsset = new Pair<>(data.assetUuid, false);
                checkTime = false;
            }
        } else {
            // new fp, reset sent status
            lastSentAsset = new Pair<>(data.assetUuid, false);
        }
        // For example, a clock time of 1,000,000 gives a window start of 700,000; it is computed
        // even when checkTime is false and then goes unused.
        long checkTimeMillis = clock.time() - timeframeMillis;

        // With checkTime false the store is not queried and the event is created.
        if (!checkTime || !eventInstance.checkEventExistsForAssetInTimeframe("pelvara_initiated", data.assetUuid, checkTimeMillis)) {
            IEngVEvent customEvent = InterfaceFactory.virtuosoEvent("pelvara_initiated", data.assetId, data.assetUuid);
            customEvent.setAssetId(data.id);
            customEvent.setCustom();
            // A null manifest hash is replaced, so the map never holds null for that key.
            String hashString = data.manifestHash != null ? data.manifestHash : "";

            java.util.HashMap<String, String> pelvaraData = new java.util.HashMap<String, String>();
            pelvaraData.put("play_manifest_url", data.manifestUrl);
            pelvaraData.put("play_manifest_hash", hashString);
            pelvaraData.put("total_pelvara_seg", "" + data.pelvaraSegTotal);
            pelvaraData.put("expected_pelvara_bytes", "" + data.expectedBytes);
            pelvaraData.put("downloaded_pelvara_seg", "" + data.downloadedSegTotal);
            pelvaraData.put("downloaded_pelvara_bytes", "" + data.downloadedBytes);
            // Filled totals count every distinct URL marked up to this moment.
            pelvaraData.put("filled_pelvara_seg", "" + data.filledSegTotal);
            pelvaraData.put("filled_pelvara_bytes", "" + data.filledBytes);

            // DRM used with pelvaraHasAllDrm true gives downloaded, used without it gives
            // not_downloaded, and unused gives not_needed.
            String drmStatus = "not_needed";
            if (data.pelvaraUsesDrm) {
                drmStatus = data.pelvaraHasAllDrm ? "downloaded" : "not_downloaded";
            }
            pelvaraData.put("drm_status", drmStatus);

            customEvent.setData(pelvaraData);

            eventInstance.addEvent(customEvent);

            // From now on the same uuid goes through the time-window check.
            if (!lastSentAsset.second) {
                lastSentAsset = new Pair<String, Boolean>(data.assetUuid, true);
            }
        } else {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                CnCLogger.Log.d("Skipping creation of FP initiated event for " + data.assetUuid + ", check time: " + checkTimeMillis);
            }
        }
    }

    /**
     * Check whether our pelvara initiated timer has been started, and start it if needed
     */
    public synchronized void checkPelvaraInitiatedTimerStarted() {
        // Arms at most one timer per data set: the data must exist and no task may already be
        // posted.
        if (pelvaraData != null && pendingTimerTask == null) {
            if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
                CnCLogger.Log.d("Setting up FP Initiated timer");
            }

            pendingTimerTask = new SendPelvaraTask(this);
            handler.postDelayed(pendingTimerTask, timerDelayMillis);
        }
    }

    /**
     * Increase the count of a pelvara segment/manifest filled
     */
    public synchronized void pelvaraSegmentFilled(String segmentUrl, long bytesEstimate) {
        // Null after the timer sent the data, or before any setup.
        if (pelvaraData == null) {
            // pelvara already sent, or something else wrong
            CnCLogger.Log.w("Pelvara segment reported downloaded but not initiated or arrived too late!");
        } else {
            pelvaraData.markSegmentFilled(segmentUrl, bytesEstimate);
            checkPelvaraInitiatedTimerStarted();
        }
    }

    /**
     * Not synchronized; the task runs on the calling thread and takes the monitor inside run.
     * Nothing is sent if data exists but no fill has armed a timer.
     */
    public void sendFPInitiatedSynchronous() {
        if (pelvaraData != null) {
            SendPelvaraTask task = pendingTimerTask;
            if (task != null) {
                // The handler still holds the task, so its later run sees fired and returns.
                task.run();
            }
        }
    }

    public synchronized void setupNewFPInitiatedEvent(PelvaraInitiatedEventData data) {
        if (CnCLogger.Log.shouldLog(CommonUtil.CnCLogLevel.DEBUG)) {
            CnCLogger.Log.d("Setting up FP Initiated event for " + data.assetUuid);
        }

        if (pelvaraData != null) {
            // We already have a pending event. Could be for another asset, or previous asset.
            // just force it to send now since we can only track event for single asset
            sendFPInitiatedSynchronous();
        }

        // The new data's timer is armed only by its first reported fill.
        pelvaraData = data;
    }
}
