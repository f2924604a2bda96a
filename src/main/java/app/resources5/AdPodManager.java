package app.resources5;

import video.ads.AdBreak2;
import video.ads.AdPod;

import app.epg.items.Clock2;

import androidx.collection.ArraySet;

import com.privoza.delta.videoplayer.model.vdms.AdBreak;
import com.privoza.delta.videoplayer.model.vdms.AdGroup;
import com.privoza.delta.videoplayer.model.vdms.IndividualAd;
import com.privoza.delta.videoplayer.model.vdms.truex.PlaceHolderOffsets;

import com.privoza.delta.featureflag.FeatureFlagKey;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import logging.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public class AdPodManager {
    private List adPods;
    private Clock2 clock;
    private CopyOnWriteArraySet listeners;
    private long totalAdDuration;
    /**
     * Static, so the value chosen by one constructor is shared by every instance.
     */
    private static int gracePeriodMs = 60000;
    /**
     * Zero means the first seek after creation is always treated as outside the grace period.
     */
    private long lastCheckedTime = 0;
    private int pendingCount = 0;

    public AdPodManager(AdGroup adGroup, FeatureFlagReader optimizelyFeatureFlagReader) {
        this(adGroup, Clock2.Companion.getDefault(), optimizelyFeatureFlagReader);
    }

    private void buildAdPods(AdGroup adGroup) {
        // Keeps the empty list from the constructor when there are no breaks.
        if (adGroup == null || adGroup.getBreaks().isEmpty()) {
            return;
        }
        List arrayList = new ArrayList();
        this.totalAdDuration = 0L;
        List<AdBreak> breaks = adGroup.getBreaks();
        int midrollCount = 0;
        int breakIndex = 0;
        while (breakIndex < breaks.size()) {
            AdBreak adBreak = breaks.get(breakIndex);
            // Breaks with any other position string, such as postroll, are ignored.
            if (adBreak.getPosition().contains("preroll") || adBreak.getPosition().contains("midroll")) {
                Iterator<IndividualAd> adIterator = adBreak.getAds().iterator();
                double timeOffset = adBreak.getTimeOffset();
                boolean hasTrueX = false;
                double adDuration = 0.0d;
                while (adIterator.hasNext()) {
                    IndividualAd individualAd = adIterator.next();
                    // A TrueX ad adds no duration of its own; its length comes from a matching
                    // placeholder.
                    if (isTrueXAd(individualAd)) {
                        hasTrueX = true;
                    } else {
                        adDuration += individualAd.getDuration();
                    }
                }
                PlaceHolderOffsets placeHolderOffsets;
                if (hasTrueX) {
                    double breakEnd = adBreak.getDuration() + timeOffset;
                    Iterator<PlaceHolderOffsets> offsetsIterator = adGroup.getPlaceHolderOffsets().iterator();
                    while (true) {
                        if (!offsetsIterator.hasNext()) {
                            placeHolderOffsets = null;
                            break;
                        }
                        placeHolderOffsets = offsetsIterator.next();
                        // Picks the first placeholder that overlaps the break window; with offset
                        // 300 and duration 30 it must start before 330 and end after 300.
                        if (placeHolderOffsets.getStartTime() < breakEnd && placeHolderOffsets.getEndTime() > timeOffset) {
                            break;
                        }
                    }
                } else {
                    placeHolderOffsets = null;
                }
                if (adBreak.getPosition().contains("midroll")) {
                    // Counted before the duration check, so a midroll that is dropped for zero
                    // length still advances the number in later tags.
                    midrollCount++;
                }
                if (hasTrueX) {
                    if (placeHolderOffsets != null) {
                        adDuration += placeHolderOffsets.getEndTime() - placeHolderOffsets.getStartTime();
                    } else {
                        Logger2.appLogger.withTag("VideoPlayerAds").logInfoDetail("placeholder not found for TrueX ad break");
                    }
                }
                // Breaks with no playable length produce no pod at all.
                if (adDuration > 0.0d) {
                    // Offsets are in seconds and pods in milliseconds: offset 300.5 with 30 s of
                    // ads gives 300500 to 330500.
                    AdBreak2.AdBreakBuilder adBreakBuilderIndex = new AdBreak2.AdBreakBuilder().setStart((long) (timeOffset * 1000.0d)).setEnd((long) ((timeOffset + adDuration) * 1000.0d)).setName(adBreak.getBreakId()).setSlotType(adBreak.getPosition()).setTag(adBreak.getPosition().contains("midroll") ? "midroll_" + midrollCount : "preroll_1").setHasTrueX(hasTrueX).setIndex(breakIndex);
                    adBreakBuilderIndex.setAds(createAds(adBreak, (long) (timeOffset * 1000.0d), placeHolderOffsets));
                    AdBreak2 adBreak2Build = adBreakBuilderIndex.build();
                    // A preroll at zero starts out skipped.
                    if (adBreak2Build.getStart() == 0.0d) {
                        adBreak2Build.setSkipped(true);
                    }
                    arrayList.add(adBreak2Build);
                    this.totalAdDuration += adBreak2Build.getDuration();
                    Logger2.appLogger.withTag("VideoPlayerAds").logTrace("Got an interstitial %s", adBreak2Build);
                }
            }
            breakIndex++;
        }
        // Later lookups stop at the first pod past a position, so the list must stay ordered by
        // start time.
        Collections.sort(arrayList, (first, second) -> compareByPosition((AdBreak2) first, (AdBreak2) second));
        this.adPods = arrayList;
    }

    private List createAds(AdBreak adBreak, long start, PlaceHolderOffsets placeHolderOffsets) {
        ArrayList arrayList = new ArrayList();
        int adIndex = 1;
        for (IndividualAd individualAd : adBreak.getAds()) {
            if (!isTrueXAd(individualAd)) {
                // Ads are laid back to back; two 15 s ads from 1000 give 1000-16000 and
                // 16000-31000.
                long duration = (long) (individualAd.getDuration() * 1000.0d);
                arrayList.add(new AdPod(start, start + duration, adIndex, individualAd));
                start += duration;
                adIndex++;
            } else {
                if (placeHolderOffsets != null) {
                    long placeholderDuration = (long) ((placeHolderOffsets.getEndTime() - placeHolderOffsets.getStartTime()) * 1000.0d);
                    // TrueX ads get index 0 and do not advance the numbering of the other ads.
                    arrayList.add(new AdPod(start, start + placeholderDuration, 0, individualAd));
                    start += placeholderDuration;
                } else {
                    Logger2.appLogger.withTag("VideoPlayerAds").logInfoDetail("placeholder missing for TrueX ad");
                    // Without a placeholder the TrueX ad becomes a zero-length pod so it still
                    // appears in the list.
                    arrayList.add(new AdPod(start, start, 0, individualAd));
                }
            }
        }
        return arrayList;
    }

    static boolean isTrueXAd(IndividualAd individualAd) {
        // True only for a VPAID ad whose creative contains "truex"; null ad or creative gives
        // false.
        return (individualAd == null || individualAd.getCreative() == null || !"VPAID".equalsIgnoreCase(individualAd.getApiFramework()) || !individualAd.getCreative().contains("truex")) ? false : true;
    }

    /**
     * Pods past the position lose their skipped flag so they can play again when reached.
     */
    private void unskipAdsAfter(long position) {
        if (noAdPods()) {
            return;
        }
        for (AdBreak2 adBreak2 : (List<AdBreak2>) this.adPods) {
            if (adBreak2.getStart() > position && adBreak2.isSkipped()) {
                Logger2.appLogger.withTag("AdSkip").logTrace("removingSkipped from AdPod at position: %s", Long.valueOf(adBreak2.getStart()));
                adBreak2.setSkipped(false);
            }
        }
    }

    private static int compareByPosition(AdBreak2 adBreak2, AdBreak2 adBreak22) {
        return Long.compare(adBreak2.getStart(), adBreak22.getStart());
    }

    public boolean hasAdAt(long position) {
        return getAdPodAt(position) != null;
    }

    /**
     * Returns -1 when playback should stay at the position, otherwise the start of the pod to play
     * from.
     */
    public long getModifiedPosition(long position, boolean seekToUnwatchedAd) {
        if (noAdPods()) {
            Logger2.appLogger.withTag("ModifiedProgress").logTrace("setting modifiedPosition %s for position %s", -1L, Long.valueOf(position));
            return -1L;
        }
        // Done first so pods after the new position are eligible again before the scan.
        unskipAdsAfter(position);
        ArraySet unwatchedPods = new ArraySet();
        long modifiedPosition = -1;
        Logger2.appLogger.withTag("AdSkip").logTrace("Scrubbed Positions: %s secs", Long.valueOf(position / 1000));
        for (AdBreak2 adBreak2 : (List<AdBreak2>) this.adPods) {
            Logger2.appLogger.withTag("ModifiedProgress").logTrace("Ad start pos: %s ms, end post: %s ms, isStarted = %b", adBreak2.getStart(), adBreak2.getEnd(), Boolean.valueOf(adBreak2.isStarted()));
            // A seek landing inside a pod that has not started moves to that pod's start.
            if (position >= adBreak2.getStart() && position < adBreak2.getEnd() && !adBreak2.isStarted()) {
                Logger2.appLogger.withTag("ModifiedProgress").logTrace("Seek Requested into AdPod, changing seeking to beginning of adPod Time: %s", Long.valueOf(adBreak2.getStart()));
                Logger2.appLogger.withTag("ModifiedProgress").logTrace("setting modifiedPosition %s for position %s", Long.valueOf(adBreak2.getStart()), Long.valueOf(position));
                modifiedPosition = adBreak2.getStart();
            }
            if (position >= adBreak2.getStart() && !adBreak2.isStarted() && !adBreak2.isSkipped() && !adBreak2.isCompleted()) {
                unwatchedPods.add(adBreak2);
            }
        }
        // Within the grace period every passed unwatched pod is skipped instead of forced.
        if (this.clock.getTimeMillis() - this.lastCheckedTime < gracePeriodMs) {
            Iterator iterator = unwatchedPods.iterator();
            while (iterator.hasNext()) {
                AdBreak2 adBreak22 = (AdBreak2) iterator.next();
                Logger2.appLogger.withTag("AdSkip").logTrace("setting Skipped to AdPod at position: %s", Long.valueOf(adBreak22.getStart()));
                adBreak22.setSkipped(true);
            }
        } else if (seekToUnwatchedAd && modifiedPosition == -1 && !unwatchedPods.isEmpty()) {
            Logger2.appLogger.withTag("ModifiedProgress").logTrace("We have ads that have not been watched prior to position %s", Long.valueOf(position));
            long latestStart = 0;
            for (AdBreak2 adBreak23 : (Iterable<AdBreak2>) unwatchedPods) {
                if (adBreak23.getStart() > latestStart) {
                    Logger2.appLogger.withTag("ModifiedProgress").logTrace("the most recent ad pod in the list is %s. Starting playback at %s", adBreak23.getName(), Long.valueOf(adBreak23.getStart()));
                    latestStart = adBreak23.getStart();
                }
            }
            modifiedPosition = latestStart;
            for (AdBreak2 adBreak24 : (Iterable<AdBreak2>) unwatchedPods) {
                if (adBreak24.getStart() != modifiedPosition) {
                    Logger2.appLogger.withTag("AdSkip").logTrace("setting Skipped to AdPod at position: %s", Long.valueOf(adBreak24.getStart()));
                    adBreak24.setSkipped(true);
                }
            }
            Logger2.appLogger.withTag("ModifiedProgress").logTrace("setting modifiedPosition %s for position %s", Long.valueOf(modifiedPosition), Long.valueOf(position));
        }
        Logger2.appLogger.withTag("ModifiedProgress").logTrace("returning modifiedPosition %s for position %s", Long.valueOf(modifiedPosition), Long.valueOf(position));
        return modifiedPosition;
    }

    public AdBreak2 getAdPodAt(long position) {
        if (noAdPods()) {
            return null;
        }
        for (AdBreak2 adBreak2 : (List<AdBreak2>) this.adPods) {
            // End is inclusive here, unlike in getModifiedPosition.
            if (position >= adBreak2.getStart() && position <= adBreak2.getEnd()) {
                return adBreak2;
            }
        }
        return null;
    }

    public List getAdPodPositions() {
        ArrayList arrayList = new ArrayList();
        if (noAdPods()) {
            return arrayList;
        }
        Iterator iterator = this.adPods.iterator();
        while (iterator.hasNext()) {
            arrayList.add(Long.valueOf(getContentProgress(((AdBreak2) iterator.next()).getStart())));
        }
        return arrayList;
    }

    /**
     * Assumes the position is past all ads.
     */
    public long subtractAdDuration(long position) {
        return position - this.totalAdDuration;
    }

    /**
     * Converts a stream position to a content position by removing whole pods that end before it;
     * a pod containing the position stops the scan.
     */
    public long getContentProgress(long position) {
        if (noAdPods()) {
            return position;
        }
        long contentProgress = position;
        Iterator iterator = this.adPods.iterator();
        while (iterator.hasNext()) {
            AdBreak2 adPod = (AdBreak2) iterator.next();
            if (position >= adPod.getStart()) {
                // Relies on start-time order; with pods 0-30000 and 100000-130000, position 150000
                // gives 90000.
                if (position > adPod.getEnd()) {
                    contentProgress -= adPod.getDuration();
                } else {
                    break;
                }
            } else {
                break;
            }
        }
        return contentProgress;
    }

    /**
     * Inverse of getContentProgress: pods starting before the running time push it later.
     */
    public long addAdDuration(long startTime) {
        if (!noAdPods()) {
            for (AdBreak2 adPod : (List<AdBreak2>) this.adPods) {
                if (startTime > adPod.getStart()) {
                    startTime += adPod.getDuration();
                }
            }
        }
        return startTime;
    }

    boolean noAdPods() {
        List list = this.adPods;
        return list == null || list.isEmpty();
    }

    public void unwatchAdsAfter(long position) {
        if (noAdPods()) {
            return;
        }
        Logger2.appLogger.withTag("TrueX").logTrace("progress: %s");
        Logger2.appLogger.withTag("TrueX").logTrace(this.adPods.toString());
        for (AdBreak2 adBreak2 : (List<AdBreak2>) this.adPods) {
            if (adBreak2.getStart() >= position) {
                Logger2.appLogger.withTag("TrueX").logTrace("detected Pod after progress: %s", adBreak2.getStart());
                adBreak2.setCompleted(false);
            }
        }
    }

    public void markWatchedBefore(long position) {
        if (noAdPods()) {
            return;
        }
        for (AdBreak2 adBreak2 : (List<AdBreak2>) this.adPods) {
            if (adBreak2.getStart() < position) {
                Logger2.appLogger.withTag("Ad").logTrace("setting AdPod at position: %s to watcheds", Long.valueOf(adBreak2.getStart()));
                adBreak2.setCompleted(true);
            }
        }
    }

    public void removeListener(Object event) {
        this.listeners.remove(event);
    }

    public AdPodManager(AdGroup adGroup, Clock2 clock2, FeatureFlagReader optimizelyFeatureFlagReader) {
        this.adPods = new ArrayList();
        this.listeners = new CopyOnWriteArraySet();
        // Setting the flag zeroes the grace period for every later instance too, since the field
        // is static and keeps 0.
        gracePeriodMs = optimizelyFeatureFlagReader.isFeatureEnabled(FeatureFlagKey.DISABLE_AD_GRACE_PERIOD) ? 0 : gracePeriodMs;
        this.clock = clock2;
        buildAdPods(adGroup);
    }
}
