/*
 * Maps a stream that has ads stitched into it onto its content-only timeline. It also tracks
 * playback through each ad pod and decides where a seek should really land. The constructor turns
 * the AdGroup's preroll and midroll breaks into AdBreak2 pods sorted by start time, with their ads
 * placed back to back. Playback code calls checkForAd with each position update, which fires pod
 * and quartile events to the AdEventListeners. Seeks go through checkIfSeekIntoAd. The pods'
 * started, finished, skipped and completed flags are shared state that these methods read and
 * change, together with a grace period measured from the last finished pod.
 */
package com.privoza.delta.videoplayer;

import androidx.annotation.Nullable;
import androidx.collection.ArraySet;

import com.privoza.delta.common.DateProvider;
import com.privoza.delta.featureflag.FeatureFlagKey;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import video.ads.AdPod;
import video.ads.AdBreak2;
import com.privoza.delta.videoplayer.model.vdms.AdBreak;
import com.privoza.delta.videoplayer.model.vdms.AdGroup;
import com.privoza.delta.videoplayer.model.vdms.IndividualAd;
import com.privoza.delta.videoplayer.model.vdms.truex.PlaceHolderOffsets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import timber.log.Timber;

public class AdHandler {

    private static final String TRUEX = "truex";
    private static final String VPAID = "VPAID";
    private static final int NO_POSITION = -1;

    private static final String LOG_TAG = "VideoPlayerAds";
    private static final String LOG_TAG_TRUEX = "TrueX";

    /**
     * Grace period in milliseconds (60000) after a pod finishes, during which unstarted pods are
     * seeked past or marked skipped. It is static, so once any constructor sets it to zero, it
     * stays zero for every instance created afterwards.
     */
    private static int AD_GRACE_PERIOD = 60 * 1000;

    private DateProvider dateProvider;

    /**
     * Last position, in seconds, handled by updateAd. A repeat of the same value returns early. It
     * is cleared to null when an ad completes or a pod ends.
     */
    private Double currentAdPlaybackTimeInSec;

    /**
     * Pods sorted by start in stream milliseconds once init has run. While it stays empty,
     * isAdFree is true and most methods do nothing.
     */
    private List<AdBreak2> adPositions = new ArrayList<>();


    /**
     * Sum of the durations of all kept pods, built up in init.
     */
    private long totalAdDurationInMS;

    /**
     * Whether the previous checkForAd call found the position inside a pod. The change from true
     * to false is what ends a pod.
     */
    private boolean isInAd;

    /**
     * Stays set from onAdPodReached until the pod-finished step nulls it. While it is null,
     * checkForAd returns before updating isInAd.
     */
    private AdBreak2 mCurrentAdBreak; // var to track the ad break we are currently in, used for ad quartile calculation and analytic's event firing

    /**
     * Wall-clock time when the last pod finished. While it is 0, checkForAd skips its grace
     * branch.
     */
    private long lastAdFinishedMillis = 0;

    /**
     * Throttles the grace-period seek in checkForAd to at most once every 2000 ms.
     */
    private long lastTimeCheckedGracePeriod;

    /**
     * Copy-on-write, so listeners can be added or removed while callbacks are being iterated.
     */
    private CopyOnWriteArraySet<AdEventListener> adListeners = new CopyOnWriteArraySet<>();

    /**
     * Last quartile fired for the current ad: 0, 25, 50 or 75. It decides which event may fire
     * next.
     */
    private int currentAdPlaybackQuarter = 0;

    /**
     * Uses the system clock as the time source.
     */
    public AdHandler(AdGroup adGroup, FeatureFlagReader featureFlagReader) {
        this(adGroup, DateProvider.Companion.getSYSTEM(), featureFlagReader);
    }

    /**
     * Reads the flag before init. When the flag is set, the grace period becomes zero, so neither
     * grace-period branch can run.
     */
    public AdHandler(AdGroup adGroup, DateProvider dateProvider, FeatureFlagReader featureFlagReader) {
        if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.DISABLE_AD_GRACE_PERIOD)) {
            AD_GRACE_PERIOD = 0;
        }
        this.dateProvider = dateProvider;
        init(adGroup);
    }

    /**
     * Gets the time of all the ad breaks in content time, this is used to provide the scrubber positions
     *
     * @return list of long
     */
    public List<Long> getAdBreakPositions() {
        // Each pod's start is converted to content time, so earlier ads are left out. Pods at
        // 30000 to 60000 (30000 long) and at 120000 give markers at 30000 and 90000.
        List<Long> adBreakList = new ArrayList<>();
        if (!isAdFree()) {
            for (AdBreak2 adPod : adPositions) {
                long startTime = adPod.getStart();
                startTime = getContentTime(startTime);
                adBreakList.add(startTime);
            }
        }
        return adBreakList;
    }


    /**
     * Removes all ad time from the full length. For example, 1800000 with 120000 of ads gives
     * 1680000.
     */
    public long getContentDurationForEntireStream(long totalDuration) {
        return totalDuration - totalAdDurationInMS;
    }

    public long getTotalAdDurationInMilliSec() {
        return totalAdDurationInMS;
    }

    /**
     * Walks the pods in start order. Each pod that ends before streamTime subtracts its duration.
     * A position inside a pod stops the loop, so it maps to that pod's start in content terms.
     * With a pod at 30000 to 60000, stream time 90000 becomes 60000, while 45000 stays 45000.
     */
    public long getContentTime(long streamTime) {
        long contentTime = streamTime;
        if (!isAdFree()) {
            for (AdBreak2 adPod : adPositions) {
                // Pods that start later are skipped rather than ending the loop. Because the list
                // is sorted, every later pod is also skipped.
                if (streamTime < adPod.getStart()) {
                    continue;
                } else if (streamTime <= adPod.getEnd()) {
                    break;
                } else {
                    contentTime -= adPod.getDuration();
                }
            }
        }
        return contentTime;
    }

    /**
     * Inverse of getContentTime. Each pod is added once the running stream time has passed its
     * start. With the pods above, content time 90000 first becomes 120000 after the first pod, then
     * 150000 after the second.
     */
    public long getStreamTime(long contentTime) {
        long streamTime = contentTime;
        if (!isAdFree()) {
            for (AdBreak2 adPod : adPositions) {
                // compare against the stream time accumulated so far, as pod starts are in stream time
                if (streamTime > adPod.getStart()) {
                    streamTime += adPod.getDuration();
                }
            }
        }
        return streamTime;

    }

    /**
     * Both ends are inclusive. The first pod in start order that contains the position is
     * returned, or null when there are no pods.
     */
    @Nullable
    public AdBreak2 getAdBreakAtTime(long positionMs) {
        if (!isAdFree()) {
            for (AdBreak2 adPod : adPositions) {
                if (positionMs >= adPod.getStart() && positionMs <= adPod.getEnd()) {
                    return adPod;
                }
            }
        }
        return null;
    }

    public boolean checkIfInAd(long positionMs) {
        AdBreak2 adPod = getAdBreakAtTime(positionMs);
        return adPod != null;
    }

    /**
     * Finds the ad inside the pod that covers positionMs and fires its events. On the first
     * sighting of an ad it fires onAdInPodReached once. After that it fires at most one quartile
     * step per call, in the order 25, 50, 75, then 98 percent for completion.
     */
    private void updateAd(AdBreak2 adBreak, long positionMs) {
        List<AdPod> ads = adBreak.getAds();
        if (ads == null || ads.isEmpty()) {
            return;
        }

        for (AdPod ad : ads) {
            if (positionMs >= ad.getStart() && positionMs <= ad.getEnd()) {
                double currentStart = ad.getStart() / 1000f;
                double currentEnd = ad.getEnd() / 1000f;
                double playbackTimeinSeconds = positionMs / 1000f;
                // A repeated position, compared to the millisecond, changes nothing, so the same
                // tick cannot advance quartiles twice.
                if (currentAdPlaybackTimeInSec != null && currentAdPlaybackTimeInSec == playbackTimeinSeconds) {
                    return;
                }

                currentAdPlaybackTimeInSec = playbackTimeinSeconds;

                IndividualAd currentAd = ad.getAd();

                // The analytics flag lives on the IndividualAd, so the reached event fires once
                // per ad for as long as that object lives. Resetting the quarter here starts the
                // new ad from zero.
                if (currentAd.isAnalyticsCalled() == false) {
                    currentAdPlaybackQuarter = 0;
                    for (final AdEventListener listener : adListeners) {
                        listener.onAdInPodReached(adBreak, ad, positionMs);
                    }

                    currentAd.setAnalyticsCalled(true);
                }

                long currentAdDuration = ad.getEnd() - ad.getStart();
                long currentAdPlaybackTime = positionMs - ad.getStart();
                long percentInChild = 0;

                if (currentAdDuration != 0) {
                    // Percent of the ad played. For a 20000 ms ad, 5000 ms in gives 25, which
                    // fires the first quartile. A zero-length ad keeps 0 and never advances.
                    percentInChild = Math.round(100.0 / currentAdDuration * currentAdPlaybackTime);
                }
                // The else-if chain lets the quarter move up one step per call. A position that
                // jumps straight to 80 percent fires 25 now, then 50 and 75 on later ticks.
                if (currentAdPlaybackQuarter == 0 && percentInChild >= 25) {

                    Timber.tag("moat").d("onAdInPodFirstQuartile Ad: %s, start: %s, end: %s, progress: %s, trueX: %s", ad.getAd().getCreative(), currentStart, currentEnd, playbackTimeinSeconds, isTrueXAd(ad.getAd()));

                    Timber.tag(LOG_TAG).d("Ad at 25percent with id %s", ad.getAd().getCreative());
                    currentAdPlaybackQuarter = 25;

                    for (final AdEventListener listener : adListeners) {
                        listener.onAdInPodFirstQuartile(mCurrentAdBreak, ad, positionMs);
                    }

                } else if (currentAdPlaybackQuarter == 25 && percentInChild >= 50) {

                    Timber.tag("moat").d("onAdInPodMidQuartile Ad: %s, start: %s, end: %s, progress: %s", ad.getAd().getCreative(), currentStart, currentEnd, playbackTimeinSeconds);

                    Timber.tag(LOG_TAG).d("Ad at 50percent with id %s", ad.getAd().getCreative());
                    currentAdPlaybackQuarter = 50;
                    for (final AdEventListener listener : adListeners) {
                        listener.onAdInPodMidQuartile(mCurrentAdBreak, ad, positionMs);
                    }
                } else if (currentAdPlaybackQuarter == 50 && percentInChild >= 75) {
                    Timber.tag("moat").d("onAdInPodThirdQuartile Ad: %s, start: %s, end: %s, progress: %s", ad.getAd().getCreative(), currentStart, currentEnd, playbackTimeinSeconds);

                    Timber.tag(LOG_TAG).d("Ad at 75percent with id %s", ad.getAd().getCreative());
                    currentAdPlaybackQuarter = 75;
                    for (final AdEventListener listener : adListeners) {
                        listener.onAdInPodThirdQuartile(mCurrentAdBreak, ad, positionMs);
                    }
                } else if (currentAdPlaybackQuarter == 75 && percentInChild >= 98) {
                    Timber.tag("moat").d("onAdInPodCompleted Ad: %s, start: %s, end: %s, progress: %s", ad.getAd().getCreative(), currentStart, currentEnd, playbackTimeinSeconds);

                    Timber.tag(LOG_TAG).d("Ad State: Individual Ad Ends with id %s", ad.getAd().getCreative());
                    for (final AdEventListener listener : adListeners) {
                        listener.onAdInPodCompleted(mCurrentAdBreak, ad, positionMs);
                    }

                    currentAdPlaybackTimeInSec = null;
                    currentAdPlaybackQuarter = 0;
                }


                Timber.tag(LOG_TAG).d("Ad: %s, start: %s, end: %s, progress: %s, percent: %s", ad.getAd().getCreative(), currentStart, currentEnd, playbackTimeinSeconds, percentInChild);


            }
        }
    }

    // the MAIN LOGIC for the ad handler
    void checkForAd(long position, Set<VideoControlsEventListener> listeners) {
        if (isAdFree()) {
            return;
        }
        long currentTime = dateProvider.getCurrentTimeMillis();
        // Three things must hold: more than 2000 ms since the last grace check, some pod has
        // finished, and less than AD_GRACE_PERIOD since then. For example, a pod finished at
        // 100000 and a last check at 127000 allow a seek at 130000. When this branch runs, the
        // method returns without tracking any ad.
        if (currentTime - lastTimeCheckedGracePeriod > 2000 && lastAdFinishedMillis != 0 && currentTime - lastAdFinishedMillis < AD_GRACE_PERIOD) {
            lastTimeCheckedGracePeriod = currentTime;
            //it has been longer than 2 seconds since we last checked and still in grace period
            // seek past the unstarted pod that we are in
            for (AdBreak2 adPos : adPositions) {
                if (adPos.isStarted()) {
                    continue;
                }
                // Only unstarted pods that contain the position are jumped to their end. Started
                // pods play on.
                if (adPos.getStart() <= position && position < adPos.getEnd()) {
                    for (final VideoControlsEventListener listener : listeners) {
                        listener.onSeekRequested(adPos.getEnd(), false);
                    }
                }
            }
            return;
        }


        AdBreak2 currentAdBreak = null;
        for (AdBreak2 adPod : adPositions) {
            if (adPod.getStart() <= position && position < adPod.getEnd()) {
                // The first time a pod is reached, it becomes the tracked pod and onAdPodReached
                // fires.
                if (!adPod.isStarted()) {
                    Timber.tag(LOG_TAG).d("AdBreak detected, firing onAdPodReached: " + adPod);
                    adPod.setStarted(true);
                    mCurrentAdBreak = adPod;

                    for (final AdEventListener listener : adListeners) {
                        listener.onAdPodReached(adPod);
                    }

                } else if (adPod.isFinished()) {
                    Timber.tag(LOG_TAG).d("AdBreak detected, but it is already watched. " + adPod);
                    for (final VideoControlsEventListener listener : listeners) {
                        listener.onSeekRequested(adPod.getEnd(), false);
                    }
                    currentAdBreak = adPod;
                    break;
                }
                // Started pods that are still running also count as the current break. This keeps
                // isInAd true while the pod plays.
                currentAdBreak = adPod;
            }
        }

        if (mCurrentAdBreak == null) {
            Timber.tag(LOG_TAG).d("exiting early because lad ad break is null. ");

            return;
        }

        boolean wasInAd = isInAd;
        isInAd = currentAdBreak != null;

        if (isInAd) {
            updateAd(mCurrentAdBreak, position);
        }

        Timber.tag(LOG_TAG).d("wasInAd: %s, isInAd: %s, progress: %s", wasInAd, isInAd, position);

        // Leaving a pod starts the grace period and marks the matching pod finished. It then
        // clears all per-ad tracking so the next pod starts fresh.
        if (wasInAd && !isInAd) {
            lastAdFinishedMillis = dateProvider.getCurrentTimeMillis();
            Timber.tag("AdSkip").d("setting lastAdFinishedMillis: %s", lastAdFinishedMillis);
            Timber.tag(LOG_TAG).d("Ad Pod just completed, firing adPodFinished: " + mCurrentAdBreak);
            for (AdBreak2 adPod : adPositions) {
                if (adPod.equals(mCurrentAdBreak)) {
                    adPod.setFinished(true);
                }
            }
            for (final AdEventListener listener : adListeners) {
                listener.onAdPodFinished(mCurrentAdBreak);
            }
            currentAdPlaybackTimeInSec = null;
            currentAdPlaybackQuarter = 0;
            mCurrentAdBreak = null;
        }
    }

    /**
     * Clears the completed flag on every pod that starts at or after progress. This undoes
     * setAdsDisabledBeforeTime for those pods, whatever their TrueX status.
     */
    public void reEnableTrueXAdsAfterTime(long progress) {
        if (isAdFree()) {
            return;
        }

        Timber.tag(LOG_TAG_TRUEX).d("progress: %s", progress);
        Timber.tag(LOG_TAG_TRUEX).d(adPositions.toString());
        for (AdBreak2 adPos : adPositions) {
            if (adPos.getStart() >= progress) {
                Timber.tag(LOG_TAG_TRUEX).d("detected Pod after progress: %s", adPos.getStart());
                adPos.setCompleted(false);
            }
        }
    }

    /**
     * This checks if during the seek requested we are in an Ad, if so change the position to the beginning of the AdPod/TrueX.
     *
     * @param position            positionMs request for the seek
     * @param mustWatchAdsBeforeX whether unwatched ads before the position have to be watched first
     * @return long position ms to where we need to seek to or -1 to ignore
     */
    public long checkIfSeekIntoAd(long position, boolean mustWatchAdsBeforeX) {
        if (isAdFree()) {
            Timber.tag("ModifiedProgress").d("setting modifiedPosition %s for position %s", NO_POSITION, position);
            return NO_POSITION;
        }
        // bring back any Skipped ads after the scrubbed position
        bringBackSkippedAdsAfterTime(position);

        // add unwatched ads prior to scrubbed position to this list
        Set<AdBreak2> unwatchedAdsPriorToScrub = new ArraySet<>();


        Timber.tag("AdSkip").d("Scrubbed Positions: %s secs", position / 1000);

        long modifiedPosition = NO_POSITION;

        for (AdBreak2 adPod : adPositions) {
            Timber.tag("ModifiedProgress").d("Ad start pos: %s ms, end post: %s ms, isStarted = %b", adPod.getStart(), adPod.getEnd(), adPod.isStarted());
            // A seek into an unstarted pod is moved to that pod's start.
            if (position >= adPod.getStart() && position < adPod.getEnd() && !adPod.isStarted()) {
                Timber.tag("ModifiedProgress").d("Seek Requested into AdPod, changing seeking to beginning of adPod Time: %s", adPod.getStart());
                Timber.tag("ModifiedProgress").d("setting modifiedPosition %s for position %s", adPod.getStart(), position);
                modifiedPosition = adPod.getStart();
            }


            // Collects every pod starting at or before the position that has not been started,
            // skipped or completed. This includes a pod that contains the position.
            if (position >= adPod.getStart() && !adPod.isStarted() && !adPod.isSkipped() && !adPod.isCompleted()) {
                unwatchedAdsPriorToScrub.add(adPod);
            }
        }


        long currentTime = dateProvider.getCurrentTimeMillis();
        // Within the grace period, every collected pod is marked skipped. A seek into an unstarted
        // pod still returns that pod's start.
        if (currentTime - lastAdFinishedMillis < AD_GRACE_PERIOD) {

            for (AdBreak2 ad : unwatchedAdsPriorToScrub) {
                Timber.tag("AdSkip").d("setting Skipped to AdPod at position: %s", ad.getStart());
                ad.setSkipped(true);
            }
        } else if (mustWatchAdsBeforeX && modifiedPosition == NO_POSITION && !unwatchedAdsPriorToScrub.isEmpty()) {
            Timber.tag("ModifiedProgress").d("We have ads that have not been watched prior to position %s", position);
            modifiedPosition = 0;
            for (AdBreak2 unwatchedAd : unwatchedAdsPriorToScrub) {
                if (unwatchedAd.getStart() > modifiedPosition) {
                    Timber.tag("ModifiedProgress").d("the most recent ad pod in the list is %s. Starting playback at %s", unwatchedAd.getName(), unwatchedAd.getStart());
                    modifiedPosition = unwatchedAd.getStart();
                }
            }
            for (AdBreak2 ad : unwatchedAdsPriorToScrub) {
                if (ad.getStart() != modifiedPosition) {
                    Timber.tag("AdSkip").d("setting Skipped to AdPod at position: %s", ad.getStart());
                    ad.setSkipped(true);
                }
            }

            Timber.tag("ModifiedProgress").d("setting modifiedPosition %s for position %s", modifiedPosition, position);
        }
        Timber.tag("ModifiedProgress").d("returning modifiedPosition %s for position %s", modifiedPosition, position);
        return modifiedPosition;
    }

    /**
     * bring back any Skipped ads after the scrubbed position
     *
     * @param position position ms that you are currently seeking to or passed this point
     */
    private void bringBackSkippedAdsAfterTime(long position) {
        if (isAdFree()) {
            return;
        }
        for (AdBreak2 adPod : adPositions) {
            if (adPod.getStart() > position && adPod.isSkipped()) {
                Timber.tag("AdSkip").d("removingSkipped from AdPod at position: %s", adPod.getStart());
                adPod.setSkipped(false);
            }
        }
    }

    /**
     * Marks every pod that starts before the resume position as completed, which keeps those pods
     * out of the unwatched set in checkIfSeekIntoAd.
     */
    public void setAdsDisabledBeforeTime(long streamResumePosition) {
        if (isAdFree()) {
            return;
        }
        for (AdBreak2 adPod : adPositions) {
            if (adPod.getStart() < streamResumePosition) {
                Timber.tag("Ad").d("setting AdPod at position: %s to watcheds", adPod.getStart());
                adPod.setCompleted(true);
            }
        }
    }

    /**
     * With a null or empty group, adPositions stays empty and the handler is ad free.
     */
    private void init(AdGroup adGroup) {
        if (adGroup == null || adGroup.getBreaks().isEmpty()) {
            return;
        }

        List<AdBreak2> adPodList = new ArrayList<>();
        totalAdDurationInMS = 0;
        int midrollIndex = 0;  //variable to figure out the midroll position.
        List<AdBreak> adBreaks = adGroup.getBreaks();

        for (int i = 0; i < adBreaks.size(); i++) {
            AdBreak adBreak = adBreaks.get(i);
            // Only preroll and midroll breaks become pods. Any other position is ignored.
            if (adBreak.getPosition().contains("preroll") || adBreak.getPosition().contains("midroll")) {
                PlaceHolderOffsets placeHolderOffset;
                // calculate the duration and offset
                double offset = adBreak.getTimeOffset();
                double finalDuration = 0;
                boolean trueX = false;
                // Non-TrueX ad durations, in seconds, are added up. A TrueX ad adds nothing here
                // and only sets the flag.
                for (IndividualAd individualAd : adBreak.getAds()) {
                    if (isTrueXAd(individualAd)) {
                        trueX = true;
                    } else {
                        finalDuration += individualAd.getDuration();
                    }
                }

                placeHolderOffset = null;
                if (trueX) {
                    // lookup the endTimeOffset
                    double end = offset + adBreak.getDuration();
                    for (PlaceHolderOffsets placeHolder : adGroup.getPlaceHolderOffsets()) {
                        // Takes the first placeholder whose span overlaps the break's span, from
                        // offset to offset plus the break duration.
                        if (placeHolder.getStartTime() < end && placeHolder.getEndTime() > offset) {
                            placeHolderOffset = placeHolder;
                            break;
                        }
                    }
                }

                //  define the ads position based on preroll or midroll
                String position = "preroll_1";
                if (adBreak.getPosition().contains("midroll")) {
                    // The counter goes up for every midroll, even one that is later dropped for
                    // having no duration.
                    position = "midroll_" + ++midrollIndex;
                }

                //  truex defines the duration in the placeholder offsets, so grab that value to set duration to
                if (trueX) {
                    if (placeHolderOffset != null) {
                        finalDuration += placeHolderOffset.getEndTime() - placeHolderOffset.getStartTime();
                    } else {
                        Timber.tag(LOG_TAG).e("placeholder not found for TrueX ad break");
                    }
                }

                // Breaks with no positive duration get no pod. For example, offset 120.0 with ads
                // of 15 and 30 seconds gives a pod from 120000 to 165000. The index is the break's
                // place in the AdGroup's list, counting breaks that were skipped.
                if (finalDuration > 0) {
                    AdBreak2.AdBreakBuilder builder = new AdBreak2.AdBreakBuilder()
                            .setStart((long) (offset * 1000))
                            .setEnd((long) ((offset + finalDuration) * 1000))
                            .setName(adBreak.getBreakId())
                            .setSlotType(adBreak.getPosition())
                            .setTag(position)
                            .setHasTrueX(trueX)
                            .setIndex(i);

                    // setup the individual ads
                    builder.setAds(initAds(adBreak, (long) (offset * 1000), placeHolderOffset));
                    AdBreak2 adPod = builder.build();

                    // A pod at stream start is marked skipped at once, so checkIfSeekIntoAd does
                    // not collect it as unwatched.
                    if (adPod.getStart() == 0d) {
                        adPod.setSkipped(true);
                    }

                    adPodList.add(adPod);

                    totalAdDurationInMS += adPod.getDuration();
                    Timber.tag(LOG_TAG).d("Got an interstitial %s", adPod);
                }

            }
        }

        // Sorting by start is required by getContentTime, getStreamTime and getAdBreakAtTime,
        // which all walk the pods in order.
        Collections.sort(adPodList, (o1, o2) -> Long.compare(o1.getStart(), o2.getStart()));
        adPositions = adPodList;
    }


    /**
     * Places the break's ads end to end from adOffset in milliseconds, in list order. Each ad's
     * start is the previous ad's end. For example, ads of 15 and 30 seconds at offset 120000 span
     * 120000 to 135000 and 135000 to 165000.
     */
    private List<AdPod> initAds(AdBreak adBreak, long adOffset, PlaceHolderOffsets placeHolderOffset) {
        List<AdPod> ads = new ArrayList<>();
        //int index: 0 = trueX position, 1 or more are the standard ad positions
        int index = 1;

        long lastAdEndTime = adOffset;

        for (IndividualAd individualAd : adBreak.getAds()) {

            // Casting to long cuts off any fraction of a millisecond.
            long originalDuration = (long) (individualAd.getDuration() * 1000);
            long duration;

            if (!isTrueXAd(individualAd)) {
                duration = originalDuration;
                long startTime = lastAdEndTime;
                lastAdEndTime = startTime + duration;
                ads.add(new AdPod(startTime, lastAdEndTime, index++, individualAd));
            } else {
                if (placeHolderOffset == null) {
                    Timber.tag(LOG_TAG).e("placeholder missing for TrueX ad");
                    // without a placeholder there is no duration, so the ad gets zero length
                    long startTime = lastAdEndTime;
                    lastAdEndTime = startTime;
                    ads.add(new AdPod(startTime, lastAdEndTime, 0, individualAd));
                } else {
                    // A TrueX ad takes the placeholder's length in seconds, converted to
                    // milliseconds, as its duration.
                    duration = (long) ((placeHolderOffset.getEndTime() - placeHolderOffset.getStartTime()) * 1000);
                    long startTime = lastAdEndTime;
                    lastAdEndTime = startTime + duration;
                    ads.add(new AdPod(startTime, lastAdEndTime, 0, individualAd));
                }
            }

        }
        return ads;
    }


    /**
     * Adds one to the pod's index in the AdGroup's break list, so index 2 gives 3. When ad free it
     * returns 1.
     */
    int getCurrentAdPositionInMainContent(AdBreak2 adPod) {
        int currentAdPodPosition = 1; // 1 is the default for currentAdPodPosition
        if (!isAdFree()) {
            currentAdPodPosition += adPod.getIndex(); // add where we are in the list
        }
        return currentAdPodPosition;
    }


    public void addEventListener(AdEventListener listener) {
        adListeners.add(listener);
    }

    public void removeEventListener(AdEventListener listener) {
        adListeners.remove(listener);
    }

    //Helper methods
    static boolean isTrueXAd(IndividualAd ad) {
        if (ad == null || ad.getCreative() == null) {
            return false;
        }
        return VPAID.equalsIgnoreCase(ad.getApiFramework()) && ad.getCreative().contains(TRUEX);
    }

    boolean isAdFree() {
        return adPositions == null || adPositions.isEmpty();
    }

    /**
     * Returns the handler's own list, so any flag changes callers make on these pods are seen by
     * the handler.
     */
    public List<AdBreak2> getAdPodList() {
        return adPositions;
    }

}
