/*
 * Forwards player lifecycle, playback, ad and TrueX engagement events to the HeartbeatProvider
 * singleton, and sends TrueX context-data events through AnalyticsHelper. Playback signals become
 * session, play, pause, seek, buffer, error and completion events. Ad callbacks first push ad and
 * pod metadata into the provider and then fire ad-break and ad events. A few boolean fields carry
 * state from one call to the next: whether the first Play has been sent, whether a live session is
 * loaded and its break start was sent, whether a TrueX engagement is playing or opted into, and
 * why playback last stopped. Live methods send nothing until liveHeartbeatStartSession or
 * prepareForNextLiveProgram has marked a live session loaded. The host reaches the player, ad
 * handler and settings through PlayerViewModelCallbacks.
 */
package com.privoza.delta.videoplayer;

import android.content.Context;
import android.text.TextUtils;
import android.view.TextureView;

import androidx.annotation.NonNull;

import com.comscore.Analytics;
import com.privoza.delta.analytics.AnalyticsHelper;
import com.privoza.delta.analytics.data.SharedAnalyticsData;
import com.privoza.delta.analytics.data.video.VideoData;
import com.privoza.delta.analytics.metrics.adobe.heartbeat.HeartbeatProvider;
import com.privoza.delta.analytics.metrics.adobe.trackanalytic.AnalyticEvent;
import com.privoza.delta.analytics.metrics.comscore.ComscoreVideoTrackingHelper;
import com.privoza.delta.common.util.ParseKt;
import com.privoza.delta.commonuilib.helper.CollectionUtils;
import com.privoza.delta.configuration.models.DcgConfig;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.network.model.assetInfo.AssetInfo;
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem;
import com.privoza.delta.network.model.shared.item.VideoItem;
import com.privoza.delta.videoplayer.model.Ad;
import com.privoza.delta.videoplayer.model.AdPod;
import com.privoza.delta.videoplayer.model.LiveVideoDataHolder;
import com.privoza.delta.videoplayer.model.PlayerVideoData;
import com.privoza.delta.videoplayer.model.vdms.IndividualAd;
import com.privoza.delta.videoplayer.playback.PlayerViewModel;
import com.privoza.delta.videoplayerdata.model.live.UplynkPingResponse;
import com.privoza.delta.videoplayerdata.model.live.ping.FreeWheelParams;
import com.google.android.exoplayer2.Player;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Most methods here only set a flag or call HeartbeatProvider. The exceptions are
 * restartVideoAndHeartBeat, which also restarts the renderer, and onPlayerStateChanged, which can
 * also notify Analytics that the user experience is inactive.
 */
@Deprecated
public class PlayerAnalyticsLayer {

    /**
     * Stands in for the network name in slate commercial-break labels when the live item's network
     * is empty.
     */
    private static final String NO_NETWORK = "no network";

    /**
     * Written into live ad title, advertiser and position fields when a ping ad has no fw
     * parameters, and as the last metadata field on the slate path.
     */
    private static final String AD_START_FW_PARAMS_EMPTY = "fw params empty";

    /**
     * Ad-break position label used when no break position is available: on the slate path and when
     * the ping break list is empty.
     */
    private static final String AD_START_NO_AD_POSITION = "No ad position";

    /**
     * The network name fills the placeholder, so a network "News" gives "News Commercial Break
     * Slate".
     */
    private static final String AD_START_FORMAT_COMMERCIAL_BREAK_SLATE = "%s Commercial Break Slate";

    /**
     * Same label with a "|30" suffix, which matches the fixed 30-second duration reported for
     * slate breaks.
     */
    private static final String AD_START_FORMAT_COMMERCIAL_BREAK_SLATE_30 = "%s Commercial Break Slate|30";

    /**
     * Keys read from TrueX callback maps (adId, campaignName, timeSpentOnEngagement,
     * userInitiated) and keys written into tracked context data (video.*). trueXOptIn writes adId
     * and campaignName back out under the same names it read them from.
     */
    private static final String KEY_AD_ID = "adId";
    private static final String KEY_CAMPAIGN_NAME = "campaignName";
    private static final String KEY_TIME_SPENT_ON_ENGAGEMENT = "timeSpentOnEngagement";
    private static final String KEY_USER_INITIATED = "userInitiated";
    private static final String KEY_VIDEO_ACTION = "video.action";
    private static final String KEY_VIDEO_ADPODINPOSITION = "video.adpodinposition";
    private static final String KEY_VIDEO_ADPODPOSITION = "video.adpodposition";
    private static final String KEY_VIDEO_ADTITLE = "video.adtitle";
    private static final String KEY_VIDEO_ADTYPE = "video.adtype";
    private static final String KEY_VIDEO_ADVERTISER = "video.advertiser";
    private static final String KEY_VIDEO_ENGAGEMENT_DURATION = "video.engagementDuration";
    private static final String KEY_VIDEO_TRUEX_CAMPAIGN_NAME = "video.truexCampaignName";

    /**
     * Each of these serves both as the tracked event name and as its video.action value, so the
     * two always match.
     */
    private static final String VALUE_ENGAGEMENT_AD_COMPLETE = "engagementAdComplete";
    private static final String VALUE_ENGAGEMENT_AD_START = "engagementAdStart";
    private static final String VALUE_ENGAGEMENT_COMPLETE = "engagementComplete";
    private static final String VALUE_ENGAGEMENT_NO_INVENTORY = "engagementNoInventory";
    private static final String VALUE_ENGAGEMENT_START = "engagementStart";
    private static final String VALUE_ENGAGEMENT_TIME_OUT = "engagementTimeOut";
    private static final String VALUE_ENGAGEMENT_USER_SKIP = "engagementUserSkip";
    /**
     * Pod position, then position in pod: "2" and "1" give "2:ad_1".
     */
    private static final String VALUE_FORMAT_ADPODINPOSITION = "%s:ad_%s";
    /**
     * Title, then duration: "Spot" and 15.0 give "Spot|15.0", because the double is rendered
     * through %s.
     */
    private static final String VALUE_FORMAT_AD_TITLE = "%s|%s";
    /**
     * Fallback values sent when the matching fw parameter, pod position, advertiser or title is
     * empty.
     */
    private static final String VALUE_NO_ADPODINPOSITION = "no adpodinposition";
    private static final String VALUE_NO_ADPODPOSITION = "no adpodposition";
    private static final String VALUE_NO_ADVERTISER_NAME = "no advertiser name";
    private static final String VALUE_NO_AD_TITLE = "no ad title";
    private static final String VALUE_TRUEX = "truex";

    /**
     * Set on every assignTracking call, including calls that end the session; only
     * getPlayerScreenVideoItem reads it.
     */
    private PlayerVideoData playerVideoData;

    /**
     * Kept as the application context so no Activity outlives its screen through this object;
     * passed to the heartbeat Init event.
     */
    private Context appContext;
    /**
     * Only cleared, in cleanup.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Set by onAuthenticate and consumed by the next onStop, so the stop caused by leaving for
     * authentication records no stop reason.
     */
    private boolean leavingToAuth;
    /**
     * Set only by playEndCard and never reset here, so every later non-reload SessionStart from
     * this instance reports continuous play.
     */
    private boolean isContinuousPlay;

    /**
     * Holds "App Backgrounded", "Exited During Content" or null. onStart and onPlayerPlay use it
     * to decide whether a resume restarts the video.
     */
    private String playerPlayStopReason;

    private PlayerViewModelCallbacks callbacks;

    /**
     * When false, setupHeartbeat sends no Init event, but all other heartbeat events are still
     * sent.
     */
    private boolean isLegacyAdobeEnabled;

    /**
     * Only the application context of the passed context is kept.
     */
    public PlayerAnalyticsLayer(Context appContext, PlayerViewModelCallbacks callbacks, boolean isLegacyAdobeEnabled) {
        this.callbacks = callbacks;
        this.appContext = appContext.getApplicationContext();

        this.isLegacyAdobeEnabled = isLegacyAdobeEnabled;
    }

    /**
     * The throwable is ignored. The session ends only on a retry (errorCount above zero), not on
     * the first initialisation.
     */
    public void onReInitPlayer(Throwable t, int errorCount) {
        if (errorCount > 0) {
            endHeartbeatTrackingSession();
        }
    }

    /**
     * Sends EndSession unconditionally. cleanup, playEndCard, onReInitPlayer and assignTracking
     * all go through this method.
     */
    public void endHeartbeatTrackingSession() {
        HeartbeatProvider.INSTANCE.event(new HeartbeatProvider.HbEvent.EndSession());
    }

    public void onAuthenticate() {
        leavingToAuth = true;
    }

    /**
     * Three outcomes: after onAuthenticate the flag is consumed and the reason is left as it was;
     * otherwise the reason becomes "App Backgrounded" or, if content was playing, "Exited During
     * Content".
     */
    public void onStop(boolean duringContent) {
        if (!leavingToAuth) {
            if (!duringContent){
                playerPlayStopReason = "App Backgrounded";
            } else {
                playerPlayStopReason = "Exited During Content";
            }
        } else {
            leavingToAuth = false;
        }
    }

    private PlayerScreenVideoItem getPlayerScreenVideoItem() {
        return playerVideoData != null ? playerVideoData.videoItem : null;
    }

    public void cleanup() {
        compositeDisposable.clear();
        endHeartbeatTrackingSession();
    }

    /**
     * The reason is cleared when the renderer will autoplay, or when the app was only
     * backgrounded. An "Exited During Content" reason therefore survives onStart unless autoplay
     * is on.
     */
    public void onStart() {
        if ((callbacks.getVideoRendererFragment() != null && callbacks.getVideoRendererFragment().shouldAutoPlay()) || "App Backgrounded".equals(playerPlayStopReason)) {
            playerPlayStopReason = null;
        }
    }

    /**
     * A null reason sends no Pause, so pauses without a tracking reason are not reported.
     */
    public void onPlayerPaused(String trackingActionReason) {
        if (trackingActionReason != null) {
            HeartbeatProvider.INSTANCE.event(new HeartbeatProvider.HbEvent.Pause());
        }
    }

    /**
     * Traces: stop reason "App Backgrounded" with any reason goes to the restart branch. Stop
     * reason "Exited During Content" with "User Requested" also restarts. A null stop reason with
     * "User Requested" only sends Play. A null tracking reason in the first branch sends nothing.
     */
    public void onPlayerPlay(String trackingActionReason) {

        // This branch is entered unless the app was backgrounded or a user requests play after a
        // stop, so a plain pause/resume only forwards a Play event when a tracking reason is
        // given.
        if (!"App Backgrounded".equals(playerPlayStopReason)
                && !(playerPlayStopReason != null && "User Requested".equals(trackingActionReason))) {
            if (trackingActionReason != null) {
                HeartbeatProvider.INSTANCE.event(new HeartbeatProvider.HbEvent.Play());
            }
        } else if ( "App Backgrounded".equals(playerPlayStopReason) || "User Requested".equals(trackingActionReason)) {
            // Resuming after the app was backgrounded, or a user requested play
            playerPlayStopReason = null;

            // The stop reason is cleared before restarting, so a second play call takes the plain
            // Play path.
            restartVideoAndHeartBeat(trackingActionReason);
        }
    }

    /**
     * Seek start and end are sent unconditionally, with no check that a session is active.
     */
    public void onPlayerSeekStart() {
        HeartbeatProvider.INSTANCE.event(new HeartbeatProvider.HbEvent.SeekStart());
    }

    public void onPlayerSeekEnd() {
        HeartbeatProvider.INSTANCE.event(new HeartbeatProvider.HbEvent.SeekComplete());
    }

    /**
     * The description and code are passed through unchanged as one Error event.
     */
    public void onPlayerError(String errorDescription, int errorCode) {
        HeartbeatProvider.INSTANCE.event(new HeartbeatProvider.HbEvent.Error(errorDescription, errorCode));
    }

    /**
     * playWhenReady is ignored. Only STATE_ENDED triggers anything, and the
     * user-experience-inactive notice is skipped while end-card videos are queued, since playback
     * may continue.
     */
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (playbackState == Player.STATE_ENDED) {
            HeartbeatProvider.INSTANCE.event(new HeartbeatProvider.HbEvent.VideoCompleted());
            if (callbacks.getPlayerViewModel().getEndCardVideos().isEmpty()) {
                Analytics.notifyUxInactive();
            }
        }
    }

    /**
     * These pass-throughs feed quality data (dropped frames, bitrate, frame rate, elapsed time)
     * straight into the provider with no state of their own.
     */
    public void onDroppedFrames(int droppedFrames, long elapsedMs) {
        HeartbeatProvider.INSTANCE.onDroppedFrames(droppedFrames, elapsedMs);
    }

    public void setBitRate(int bitrate) {
        HeartbeatProvider.INSTANCE.setBitrate(bitrate);
    }

    public void setFrameRate(float fps) {
        HeartbeatProvider.INSTANCE.setFrameRate(fps);
    }

    public void setElapsedTime(int elapsedTimeMs) {
        HeartbeatProvider.INSTANCE.setElapsedTime(elapsedTimeMs);
    }

    /**
     * The buffer flag is set true here and false in onTrackBufferComplete; nothing in this class
     * pairs the two calls.
     */
    public void onTrackBufferStart() {
        HeartbeatProvider.INSTANCE.setBufferActive(true);
    }

    public void onTrackBufferComplete() {
        HeartbeatProvider.INSTANCE.setBufferActive(false);
    }

    /**
     * A reload keeps the existing session. Otherwise SessionStart carries the duration, the
     * isContinuousPlay flag and whether the stream is live.
     */
    public void onTrackVideoLoad(boolean isLive, long durationMilliSec, boolean isReLoad) {
        if (!isReLoad) {
            HeartbeatProvider.INSTANCE.event(new HeartbeatProvider.HbEvent.SessionStart(durationMilliSec, isContinuousPlay, isLive));
        }
    }

    /**
     * On pod reached, updates heartbeat tracking with the ad being watched.
     */
    public void adEventListenerOnAdPodReached(@NonNull AdPod adPod, boolean isLive, Ad currentAd) {
        // Only VOD pods are handled; live ads go through the liveHeartbeat* methods and their ping
        // data instead.
        if(!isLive) {
            IndividualAd ad = null;
            // Used without a null check in this branch, so a VOD pod requires an ad handler.
            AdHandler adHandler = callbacks.getAdHandler();

            if (currentAd != null) {
                ad = currentAd.getAd();
            }

            // Pod-level data is sent first and whatever ad data exists is sent after it, so the
            // provider always has pod position, content position and pod start.
            HeartbeatProvider.INSTANCE.updateVodAds(adPod.getPodPosition(),
                                                    adHandler.getCurrentAdPositionInMainContent(adPod),
                                                    adPod.getStart());


          // If the ad item is null, only pod info is sent, no ad info.
          if (ad != null && ad.getFwParameters() != null) {

            // With fw parameters, title, advertiser and position in pod come from them. Without
            // them, only duration and creative are known. With no ad at all, duration 0.0 and a
            // non-TrueX flag are sent.
            final boolean isTrueXAd = AdHandler.isTrueXAd(ad);
            HeartbeatProvider.INSTANCE.updateAdInfo(ad.getFwParameters().get_fw_ad_title(),
                                                    ad.getDuration(),
                                                    adHandler.getCurrentAdPositionInMainContent(adPod),
                                                    isTrueXAd,
                                                    ad.getCreative());
            HeartbeatProvider.INSTANCE.updateAdMetaData(adPod.getSlotType(),
                                                        ad.getFwParameters().get_fw_advertiser_name(),
                                                        adPod.hasTrueX(),
                                                        adPod.getPodPosition(),
                                                        ad.getFwParameters().get_fw_ad_title(),
                                                        ad.getFwParameters().get_fw_ad_position_in_pod());
          } else if (ad != null) {
            final boolean isTrueXAd = AdHandler.isTrueXAd(ad);
            HeartbeatProvider.INSTANCE.updateAdInfo(null,
                                                    ad.getDuration(),
                                                    adHandler.getCurrentAdPositionInMainContent(adPod),
                                                    isTrueXAd,
                                                    ad.getCreative());
            HeartbeatProvider.INSTANCE.updateAdMetaData(adPod.getSlotType(),
                                                        null,
                                                        adPod.hasTrueX(),
                                                        adPod.getPodPosition(),
                                                        null,
                                                        null);
          } else {
            HeartbeatProvider.INSTANCE.updateAdInfo(null,
                                                    0.0,
                                                    adHandler.getCurrentAdPositionInMainContent(adPod),
                                                    false, null);
            HeartbeatProvider.INSTANCE.updateAdMetaData(adPod.getSlotType(),
                                                        null,
                                                        adPod.hasTrueX(),
                                                        adPod.getPodPosition(),
                                                        null,
                                                        null);
          }

            // Each pod reach opens a break and an ad in that order; trackAdBreakFinishedForHB
            // closes them in reverse.
            HeartbeatProvider.INSTANCE.event(new HeartbeatProvider.HbEvent.AdBreakStart());
            HeartbeatProvider.INSTANCE.event(new HeartbeatProvider.HbEvent.AdStart());

            // This flag is shared with trackAdStartForHB and onRenderedFirstFrame, so exactly one
            // of them sends the first Play. initPlayback resets it.
            if (!trackedHeartbeat1stPlayback) {
                trackedHeartbeat1stPlayback = true;
                // First playback is tracked together with the first ad start
                HeartbeatProvider.INSTANCE.event(new HeartbeatProvider.HbEvent.Play());
            }
        }
    }

    /**
     * Position, codec failover and surface are ignored; ad metadata and start are sent and the
     * content-ad flag is raised.
     */
    public void adEventListenerOnAdInPodStart(AdPod adPod, Ad ad, long adPodPosition, boolean isHwCodecFailover, TextureView videoSurface) {
        trackAdStartForHB(adPod, ad);
        contentAdRunning = true;
    }

    public void adEventListenerOnAdInPodFirstQuartile(AdPod adPod, Ad ad, long adPodPosition, boolean hwCodecFailover) {
    }


    public void adEventListenerOnAdInPodMidQuartile(AdPod adPod, Ad ad, long adPodPosition, boolean hwCodecFailover) {
    }

    public void adEventListenerOnAdInPodThirdQuartile(AdPod adPod, Ad ad, long adPodPosition, boolean hwCodecFailover) {
    }

    public void adEventListenerOnAdInPodCompleteQuartile(AdPod adPod, Ad ad, long adPodPosition, boolean hwCodecFailover) {
    }
    /**
     * Clears contentAdRunning. Unless TrueX is exempt, this also closes the ad and the break.
     */
    public void adEventListenerOnAdPodFinished(AdPod adPod) {
        if (!interactiveTrueXADPlaying || contentAdRunning) {
            contentAdRunning = false;
        }

        // When TrueX is exempt, the break is closed instead in trueXAdCompleted, and only for an
        // opted-in engagement that did not complete.
        if (!callbacks.getTrueXExempt()) {
            // Track Ad Break Finish
            trackAdBreakFinishedForHB();
        }
    }

    /**
     * Raised by trueXOptIn and lowered by trueXAdCompleted; it gates the contentAdRunning reset in
     * adEventListenerOnAdPodFinished.
     */
    private boolean interactiveTrueXADPlaying = false;
    /**
     * Raised when an ad in a pod starts and lowered when the pod finishes.
     */
    private boolean contentAdRunning = false;

    //region TrueX Ad Tracking

    public void trueXAdCompleted(Map<String, ?> data, TextureView videoSurface, boolean isTrueXAdComplete) {
        // Without a renderer fragment, nothing is tracked and the TrueX flags are left as they
        // are.
        if (callbacks.getVideoRendererFragment() == null) return;

        if (interactiveTrueXADPlaying) {
            interactiveTrueXADPlaying = false;
        }
        // Finish the ad break for an opted-in TrueX ad that did not complete
        if (callbacks.getTrueXExempt() && !isTrueXAdComplete && trueXOptedInForCurrentTrueXAd) {
            trackAdBreakFinishedForHB();
            trueXOptedInForCurrentTrueXAd = false;
        }

        // Expects the map to hold an Integer under timeSpentOnEngagement; the cast unboxes it
        // directly.
        int timeSpentOnEngagement = (int) data.get(KEY_TIME_SPENT_ON_ENGAGEMENT);

        Map<String, Object> contextData = new HashMap<>();
        contextData.put(KEY_VIDEO_ENGAGEMENT_DURATION, timeSpentOnEngagement);
        contextData.put(KEY_VIDEO_ACTION, VALUE_ENGAGEMENT_AD_COMPLETE);

        // Two events go out in order: ad-complete carrying the engagement duration, then a plain
        // engagement-complete.
        AnalyticsHelper.doTrackEvent(new AnalyticEvent(VALUE_ENGAGEMENT_AD_COMPLETE, contextData));

        contextData = new HashMap<>();
        contextData.put(KEY_VIDEO_ACTION, VALUE_ENGAGEMENT_COMPLETE);

        AnalyticsHelper.doTrackEvent(new AnalyticEvent(VALUE_ENGAGEMENT_COMPLETE, contextData));
    }

    /**
     * The engagement event carries only the campaign name. The heartbeat is paused so engagement
     * time is not counted as playback.
     */
    public void trueXAdStarted(Map<String, ?> data) {

        String campaignName = (String) data.get(KEY_CAMPAIGN_NAME);

        Map<String, Object> contextData = new HashMap<>();
        contextData.put(KEY_VIDEO_TRUEX_CAMPAIGN_NAME, campaignName);
        contextData.put(KEY_VIDEO_ACTION, VALUE_ENGAGEMENT_START);

        AnalyticsHelper.doTrackEvent(new AnalyticEvent(VALUE_ENGAGEMENT_START, contextData));

        HeartbeatProvider.INSTANCE.event(new HeartbeatProvider.HbEvent.Pause());
    }

    /**
     * The map is ignored; an error is reported the same way as a finished engagement.
     */
    public void trueXAdError(Map<String, ?> data) {
        Map<String, Object> contextData = new HashMap<>();
        contextData.put(KEY_VIDEO_ACTION, VALUE_ENGAGEMENT_COMPLETE);

        AnalyticsHelper.doTrackEvent(new AnalyticEvent(VALUE_ENGAGEMENT_COMPLETE, contextData));
    }

    /**
     * No inventory is reported, then completion, and the heartbeat is moved back into a break and
     * Play so tracking resumes.
     */
    public void trueXNoAds(Map<String, ?> data) {
        Map<String, Object> contextData = new HashMap<>();
        contextData.put(KEY_VIDEO_ACTION, VALUE_ENGAGEMENT_NO_INVENTORY);

        AnalyticsHelper.doTrackEvent(new AnalyticEvent(VALUE_ENGAGEMENT_NO_INVENTORY, contextData));

        contextData = new HashMap<>();
        contextData.put(KEY_VIDEO_ACTION, VALUE_ENGAGEMENT_COMPLETE);

        AnalyticsHelper.doTrackEvent(new AnalyticEvent(VALUE_ENGAGEMENT_COMPLETE, contextData));

        HeartbeatProvider.INSTANCE.event(new HeartbeatProvider.HbEvent.AdBreakStart());
        HeartbeatProvider.INSTANCE.event(new HeartbeatProvider.HbEvent.Play());
    }

    /**
     * Requires ad to have non-null fw parameters, because they are read without a check. item goes
     * to trackAdStartForHB, so it must be non-null too.
     */
    public void trueXOptIn(Map<String, ?> data, IndividualAd ad, String adPodPosition, AdPod adPod, Ad item) {
        String campaignName = (String) data.get(KEY_CAMPAIGN_NAME);
        String adId = (String) data.get(KEY_AD_ID);

        interactiveTrueXADPlaying = true;

        Timber.tag("TrueX").d("campaignName: %s | adId: %s", campaignName, adId);

        Map<String, Object> contextData = new HashMap<>();
        contextData.put(KEY_CAMPAIGN_NAME, campaignName);
        contextData.put(KEY_AD_ID, adId);
        contextData.put(KEY_VIDEO_ADTYPE, VALUE_TRUEX);

        // Set advertiser name
        String advertiserName = ad.getFwParameters().get_fw_advertiser_name();
        // An empty or null advertiser becomes "no advertiser name".
        advertiserName = TextUtils.isEmpty(advertiserName) ? VALUE_NO_ADVERTISER_NAME : advertiserName;

        contextData.put(KEY_VIDEO_ADVERTISER, advertiserName);

        // Set ad pod position
        contextData.put(KEY_VIDEO_ADPODPOSITION, !TextUtils.isEmpty(adPodPosition) ? adPodPosition : VALUE_NO_ADPODPOSITION);

        // Set ad title
        String adTitle = ad.getFwParameters().get_fw_ad_title();
        // A null duration counts as 0, so a title "Spot" becomes "Spot|0.0".
        double duration = ad.getDuration() == null ? 0 : ad.getDuration();
        adTitle = !TextUtils.isEmpty(adTitle) ? String.format(VALUE_FORMAT_AD_TITLE, adTitle, duration) : VALUE_NO_AD_TITLE;
        contextData.put(KEY_VIDEO_ADTITLE, adTitle);

        // Set ad position in pod
        String adPodInPosition = ad.getFwParameters().get_fw_ad_position_in_pod();
        // Pod position "2" with position in pod "1" gives "2:ad_1". An empty position in pod uses
        // the fallback, even when the pod position is present.
        adPodInPosition = !TextUtils.isEmpty(adPodInPosition) ? String.format(VALUE_FORMAT_ADPODINPOSITION, adPodPosition, adPodInPosition) : VALUE_NO_ADPODINPOSITION;

        contextData.put(KEY_VIDEO_ADPODINPOSITION, adPodInPosition);

        contextData.put(KEY_VIDEO_ACTION, VALUE_ENGAGEMENT_AD_START);

        AnalyticsHelper.doTrackEvent(new AnalyticEvent(VALUE_ENGAGEMENT_AD_START, contextData));
        // The break start and Play are sent before trackAdStartForHB, which may first close an ad
        // it finds already started.
        HeartbeatProvider.INSTANCE.event(new HeartbeatProvider.HbEvent.AdBreakStart());
        HeartbeatProvider.INSTANCE.event(new HeartbeatProvider.HbEvent.Play());

        trackAdStartForHB(adPod, item);

        // Read by trueXAdCompleted to decide whether the exempt path must close the break.
        trueXOptedInForCurrentTrueXAd = true;
    }

    public void trueXOptOut(Map<String, ?> stringObjectMap) {
        // The map must hold a Boolean under userInitiated. It is sent back as the string "true" or
        // "false", and the action becomes user skip or time out.
        boolean isUserInitiatedOptOut = (boolean) stringObjectMap.get(KEY_USER_INITIATED);
        String action = isUserInitiatedOptOut ? VALUE_ENGAGEMENT_USER_SKIP : VALUE_ENGAGEMENT_TIME_OUT;

        Map<String, Object> contextData = new HashMap<>();
        contextData.put(KEY_USER_INITIATED, String.valueOf(isUserInitiatedOptOut));
        contextData.put(KEY_VIDEO_ACTION, action);

        AnalyticsHelper.doTrackEvent(new AnalyticEvent(action, contextData));

        // As after no-inventory, opting out moves the heartbeat into a break and back to Play.
        HeartbeatProvider.INSTANCE.event(new HeartbeatProvider.HbEvent.AdBreakStart());
        HeartbeatProvider.INSTANCE.event(new HeartbeatProvider.HbEvent.Play());

    }

    private boolean trueXOptedInForCurrentTrueXAd;

    //endregion

    //region Adobe Trackers

    public void enableAdControls(boolean isAdPlaying) {
        // Only toggles the provider's ads-active state; no ad event is sent.
        HeartbeatProvider.INSTANCE.setAdsActive(isAdPlaying);
    }

    /**
     * Clears ads-active first, then completes the ad and then the break, the reverse of the order
     * in which they were opened.
     */
    public void trackAdBreakFinishedForHB() {
        HeartbeatProvider.INSTANCE.setAdsActive(false);
        HeartbeatProvider.INSTANCE.event(new HeartbeatProvider.HbEvent.AdComplete());
        HeartbeatProvider.INSTANCE.event(new HeartbeatProvider.HbEvent.AdBreakComplete());
    }

  /**
   * Sends at most one break start per live break. liveHeartbeatAdBreakComplete resets the guard,
   * and nothing is sent before a live session is loaded.
   */
  public void liveHeartbeatAdBreakStart(){
    if(isHeartbeatLiveVideoLoaded && !liveHaveCalledAdBreakStart) {
      liveHaveCalledAdBreakStart = true;
      HeartbeatProvider.INSTANCE.event(new HeartbeatProvider.HbEvent.AdBreakStart());
    }
  }

    /**
     * Runs only after the break start was sent. Slate breaks use fixed labels. Otherwise there are
     * three cases: full fw data, a ping ad without fw data, or neither, which falls back to the
     * first break in the list or to "No ad position".
     */
    public void liveHeartbeatAdStart(List<UplynkPingResponse.PingAdBreak> pingAdBreakList, UplynkPingResponse.PingAdBreak pingAdBreak, UplynkPingResponse.PingAd pingAd, VideoItem liveVideoItem) {
    if(isHeartbeatLiveVideoLoaded && liveHaveCalledAdBreakStart) {
      // Stays 0 except on the full fw path, where it comes from the position-in-pod string.
      int index = 0;
      FreeWheelParams fw = pingAd == null ? null : pingAd.getFwParameters();
      AssetInfo assetInfo = liveVideoItem == null ? null : liveVideoItem.getAssetInfo();
      // The creative is passed on every path, including the slate and fallback paths.
      String creative = pingAd == null ? null : pingAd.getCreative();

      ///-- Condition for commercial break --
      if (assetInfo != null && assetInfo.isSlateCommercialBreak()) {
        // liveVideoItem is non-null here, because assetInfo was derived from it.
        String appNetowrk = !TextUtils.isEmpty(liveVideoItem.getNetwork()) ? liveVideoItem.getNetwork() : NO_NETWORK;

        String adTitle = String.format(AD_START_FORMAT_COMMERCIAL_BREAK_SLATE, appNetowrk);
        String advertiserName = String.format(AD_START_FORMAT_COMMERCIAL_BREAK_SLATE, appNetowrk);
        String adPodInPosition = String.format(AD_START_FORMAT_COMMERCIAL_BREAK_SLATE_30, appNetowrk);
        // Fixed duration, matching the "|30" suffix above.
        double duration = 30.0;

        HeartbeatProvider.INSTANCE.updateAdInfo(adTitle, // ad title
                                                duration, // ad duration
                                                index, // ad position
                                                false, // is trueX
                                                creative // ad creative data
                                                );

        // Slate breaks have no position, and both numeric break values are 0.
        HeartbeatProvider.INSTANCE.updateAdBreakInfo(AD_START_NO_AD_POSITION, 0L, 0L);

        HeartbeatProvider.INSTANCE.updateAdMetaData(null,
                                                    advertiserName,
                                                    false,
                                                    AD_START_NO_AD_POSITION,
                                                    adPodInPosition,
                                                    AD_START_FW_PARAMS_EMPTY);

        HeartbeatProvider.INSTANCE.event(new HeartbeatProvider.HbEvent.AdStart());
      } else { // ---- regular adbreaks
        if (pingAdBreak != null && pingAd != null && fw != null) {
          // A null position-in-pod leaves the index at 0; otherwise the string is parsed through
          // ParseKt.parseQuietly with a log tag.
          index = fw.getFwAdPositionInPod() != null ? ParseKt.parseQuietly(fw.getFwAdPositionInPod(), "handlePingResponse") : 0;
          HeartbeatProvider.INSTANCE.updateAdInfo(fw.getFwCreativeName(), // ad title
                                                  pingAd.getDuration(), // ad duration
                                                  index, // ad position
                                                  false, // is trueX
                                                  creative // ad creative data
                                                  );

          // The break position comes from the ping break. The two numeric values are always 0 on
          // the live paths.
          HeartbeatProvider.INSTANCE.updateAdBreakInfo(pingAdBreak.getPosition(), 0L, 0L);

          HeartbeatProvider.INSTANCE.updateAdMetaData(null,
                                                      fw.getFwAdvertiserName(),
                                                      false,
                                                      pingAdBreak.getPosition(),
                                                      fw.getFwAdTitle(),
                                                      fw.getFwAdPositionInPod());

          HeartbeatProvider.INSTANCE.event(new HeartbeatProvider.HbEvent.AdStart());
        } else if (pingAdBreak != null && pingAd != null) {
          HeartbeatProvider.INSTANCE.updateAdInfo(AD_START_FW_PARAMS_EMPTY,
                                                  pingAd.getDuration(), // ad duration
                                                  index,
                                                  false, // is trueX
                                                  creative // ad creative data
                                                  );

          HeartbeatProvider.INSTANCE.updateAdBreakInfo(pingAdBreak.getPosition(), 0L, 0L);

          HeartbeatProvider.INSTANCE.updateAdMetaData(null,
                                                      AD_START_FW_PARAMS_EMPTY,
                                                      false,
                                                      pingAdBreak.getPosition(),
                                                      AD_START_FW_PARAMS_EMPTY,
                                                      AD_START_FW_PARAMS_EMPTY);

          HeartbeatProvider.INSTANCE.event(new HeartbeatProvider.HbEvent.AdStart());
        } else {
          // Reuses the parameter for the first break in the list; an empty or null list leaves it
          // null.
          pingAdBreak = CollectionUtils.isCollectionEmpty(pingAdBreakList) ? null : pingAdBreakList.get(0);
          if (pingAdBreak != null) {
            HeartbeatProvider.INSTANCE.updateAdInfo(AD_START_FW_PARAMS_EMPTY,
                                                    0.0, // ad duration
                                                    index,
                                                    false, // is trueX
                                                    creative // ad creative data
                                                    );

            HeartbeatProvider.INSTANCE.updateAdBreakInfo(pingAdBreak.getPosition(), 0L, 0L);

            HeartbeatProvider.INSTANCE.updateAdMetaData(null,
                                                        AD_START_FW_PARAMS_EMPTY,
                                                        false,
                                                        pingAdBreak.getPosition(),
                                                        AD_START_FW_PARAMS_EMPTY,
                                                        AD_START_FW_PARAMS_EMPTY);

            HeartbeatProvider.INSTANCE.event(new HeartbeatProvider.HbEvent.AdStart());
          } else {
            HeartbeatProvider.INSTANCE.updateAdInfo(AD_START_FW_PARAMS_EMPTY,
                                                    0.0, // ad duration
                                                    index,
                                                    false, // is trueX
                                                    creative // ad creative data
                                                    );

            HeartbeatProvider.INSTANCE.updateAdBreakInfo(AD_START_NO_AD_POSITION, 0L, 0L);

            HeartbeatProvider.INSTANCE.updateAdMetaData(null,
                                                        AD_START_FW_PARAMS_EMPTY,
                                                        false,
                                                        AD_START_NO_AD_POSITION,
                                                        AD_START_FW_PARAMS_EMPTY,
                                                        AD_START_FW_PARAMS_EMPTY);

            HeartbeatProvider.INSTANCE.event(new HeartbeatProvider.HbEvent.AdStart());
          }
        }
      }
    }
    }
    /**
     * Completes the current live ad, but only while a live session is loaded.
     */
    public void liveHeartbeatAdComplete(){
      if(isHeartbeatLiveVideoLoaded) {
        HeartbeatProvider.INSTANCE.event(new HeartbeatProvider.HbEvent.AdComplete());
      }
    }
    /**
     * Resetting the guard lets the next liveHeartbeatAdBreakStart open a new break.
     */
    public void liveHeartbeatAdBreakComplete(){
      if(isHeartbeatLiveVideoLoaded) {
        HeartbeatProvider.INSTANCE.event(new HeartbeatProvider.HbEvent.AdBreakComplete());
        liveHaveCalledAdBreakStart = false;
      }
    }

    /**
     * Play is sent only when the provider's isTrackPause reports true, so resuming without a
     * tracked pause sends nothing.
     */
    public void liveHeartbeatPlayFromPause(){
        if(isHeartbeatLiveVideoLoaded && HeartbeatProvider.INSTANCE.isTrackPause()) {
          HeartbeatProvider.INSTANCE.event(new HeartbeatProvider.HbEvent.Play());
        }
    }
    public void liveHeartbeatPause(){
        if(isHeartbeatLiveVideoLoaded) {
          HeartbeatProvider.INSTANCE.event(new HeartbeatProvider.HbEvent.Pause());
        }
    }
    /**
     * The flag is cleared first, so a second call sends nothing and the later live methods stay
     * silent. Unload comes before VideoCompleted and EndSession.
     */
    public void liveHeartbeatComplete(){
      if(isHeartbeatLiveVideoLoaded) {
        isHeartbeatLiveVideoLoaded = false;
        HeartbeatProvider.INSTANCE.onTrackVideoUnload();
        HeartbeatProvider.INSTANCE.event(new HeartbeatProvider.HbEvent.VideoCompleted());
        HeartbeatProvider.INSTANCE.event(new HeartbeatProvider.HbEvent.EndSession());
      }
    }

    /**
     * Passes zero duration and false for the two flags that onTrackVideoLoad fills with continuous
     * play and liveness. Play follows immediately, and only then are the live methods enabled.
     */
    public void liveHeartbeatStartSession() {
        HeartbeatProvider.INSTANCE.event(new HeartbeatProvider.HbEvent.SessionStart(0L, false, false));
        HeartbeatProvider.INSTANCE.event(new HeartbeatProvider.HbEvent.Play());

        isHeartbeatLiveVideoLoaded = true;
    }

    // Tracks a user-initiated switch between audio-only and video mode
    public void switchAudioVideoMode(boolean isAudioOnly, boolean isUserInitiatedAction) {

        // Automatic mode switches are not tracked. The event carries a VideoData built from the
        // play action only when a video item exists, otherwise null.
        if (isUserInitiatedAction) {

            PlayerScreenVideoItem videoItem = callbacks.getPlayerViewModel().getVideoItem();
            int playbackTypePlayAction = callbacks.getPlayerSettings().getPlaybackType().getPlayAction();

            AnalyticsHelper.trackEventAudioOnlyToggle("player screen", isAudioOnly, videoItem != null ? new VideoData(playbackTypePlayAction, videoItem) : null);
        }
    }

    public void expandVideoLayout(boolean isAutoOrientation, boolean isTablet, TextureView videoRenderer) {

    }

    public void contractVideoLayout(boolean isAutoOrientation, boolean isTablet, TextureView videoRenderer) {

    }


    /**
     * Guards liveHeartbeatAdStart and makes liveHeartbeatAdBreakStart fire at most once per break.
     */
    private boolean liveHaveCalledAdBreakStart = false;
  /**
   * Set by the two live session starters and cleared by liveHeartbeatComplete; every live
   * heartbeat method checks it.
   */
  private boolean isHeartbeatLiveVideoLoaded = false;

    public void adLiveEventListenerOnAdInPodStart(UplynkPingResponse.PingAdBreak pingAdBreak, UplynkPingResponse.PingAd availableAd, long adPodPosition, boolean isHwCodecFailover, TextureView videoSurface) {

    }

    public void adLiveEventListenerOnAdInPodFirstQuartile(long adPodPosition, boolean hwCodecFailover) {
    }

    public void adLiveEventListenerOnAdInPodMidQuartile(long adPodPosition, boolean hwCodecFailover) {
    }

    public void adLiveEventListenerOnAdInPodThirdQuartile(long adPodPosition, boolean hwCodecFailover) {
    }

    public void adLiveEventListenerOnAdInPodCompleteQuartile(long adPodPosition, boolean hwCodecFailover) {
    }

    /**
     * Resets the first-play flag so the next playback sends its first Play again.
     */
    public void initPlayback() {
        trackedHeartbeat1stPlayback = false;

    }

  /**
   * True once the first Play of a playback has been sent.
   */
  private boolean trackedHeartbeat1stPlayback = false;
  /**
   * Applies only to playback types with ad info in preplay. If no ad break covers the playhead,
   * Play is sent here. Otherwise the first ad start sends it.
   */
  public void onRenderedFirstFrame(@NonNull PlayerViewModel viewModel, @NonNull VideoRendererFragment videoRendererFragment) {
    if (viewModel.getPlaybackTypeWithData().getSupportsAdInfoInPreplay() && !trackedHeartbeat1stPlayback) {
      long playheadMs = videoRendererFragment.getPlayerCurrentPositionInMS();

        AdHandler adHandler = callbacks.getAdHandler();

        // A missing ad handler counts as no break at the playhead, e.g. playheadMs 0 with no
        // handler sends Play.
        if (adHandler == null || (adHandler != null && adHandler.getAdBreakAtTime(playheadMs) == null)){
        trackedHeartbeat1stPlayback = true;
        HeartbeatProvider.INSTANCE.event(new HeartbeatProvider.HbEvent.Play());
      }
    }
  }

  /**
   * Requires a renderer fragment, because it is called without a null check. The video restarts
   * even when the reason is null; only the Play event depends on it.
   */
  public void restartVideoAndHeartBeat(String trackingActionReason) {
    callbacks.getVideoRendererFragment().startVideoPlayEarly();
    if (trackingActionReason != null) {
      // HB
      HeartbeatProvider.INSTANCE.event(new HeartbeatProvider.HbEvent.Play());
    }
  }

  /**
   * At the end of a slate event nothing is sent and the live flag is left unchanged. Otherwise the
   * provider gets the new item before the new session and Play.
   */
  public void prepareForNextLiveProgram(LiveVideoDataHolder liveVideoDataHolder) {
    if (!liveVideoDataHolder.isSlateEventEnd()) {
        HeartbeatProvider.INSTANCE.updateDataWithVideoInfo(liveVideoDataHolder.getVideoItem());
      HeartbeatProvider.INSTANCE.event(new HeartbeatProvider.HbEvent.SessionStart(0L, false, false));
      HeartbeatProvider.INSTANCE.event(new HeartbeatProvider.HbEvent.Play());
      isHeartbeatLiveVideoLoaded = true;
    }
  }

  /**
   * Live streams let the provider update its own playhead. VOD positions are mapped through
   * getContentTime when an ad handler exists, then truncated to whole seconds, so 12,999 ms
   * reports 12.
   */
  public void setProgress(long playHeadMs, PlayerViewModel vm) {
    if (vm.getPlaybackTypeWithData().getSupportsLiveAssetInfo()) {
        HeartbeatProvider.INSTANCE.updateLivePlayHead();
    } else {
        AdHandler adHandler = callbacks.getAdHandler();
      playHeadMs = adHandler != null ? adHandler.getContentTime(playHeadMs) : playHeadMs;
      HeartbeatProvider.INSTANCE.updateVODPlayHead(TimeUnit.MILLISECONDS.toSeconds(playHeadMs));
    }
  }


  //endregion

  public void comscoreVideoAdvertisementAnalytics(int adPositionIndex, IndividualAd ad) {
      // The ad index is always passed as 0.
      ComscoreVideoTrackingHelper.comscoreAdvertisementVideoTrackAnalytics( "0",String.valueOf(ad.getDuration() * 1000), adPositionIndex);
  }

  /**
   * The item is stored even when the session is being ended. config is ignored. When not ending,
   * item must be non-null, because its videoItem is read.
   */
  public void assignTracking(boolean endHeartbeatTrackingSession, PlayerVideoData item, DcgConfig config, ProfileManager profileManager, int currentAdIndex) {
    this.playerVideoData = item;

    if (endHeartbeatTrackingSession) {
      endHeartbeatTrackingSession();
    } else {
      setupHeartbeat(profileManager, item.videoItem, currentAdIndex);
    }
  }

  private void setupHeartbeat(ProfileManager profileManager, PlayerScreenVideoItem videoItem, int adPositionIndex) {
      if (isLegacyAdobeEnabled) {
          // Counts as a VOD player only when an ad handler exists and is not ad-free; with no
          // handler this is false.
          boolean isVodPlayer = callbacks.getAdHandler() == null ? false : !callbacks.getAdHandler().isAdFree();
          HeartbeatProvider.INSTANCE.event(new HeartbeatProvider.HbEvent.Init(appContext, profileManager, SharedAnalyticsData.INSTANCE, videoItem, adPositionIndex, isVodPlayer, callbacks.hbIsRestart()));
      }
  }

  /**
   * Requires ad and an ad handler to be non-null. The metadata branches match
   * adEventListenerOnAdPodReached, but no break start is sent here.
   */
  private void trackAdStartForHB(AdPod adPod, Ad ad) {
    // If there is an ad already playing, send an event to Tracker to mark its finish
    if (HeartbeatProvider.INSTANCE.isAdStarted()) {
      HeartbeatProvider.INSTANCE.event(new HeartbeatProvider.HbEvent.AdComplete());
    }

    IndividualAd individualAd = ad.getAd();
    AdHandler adHandler = callbacks.getAdHandler();

    if (individualAd != null && individualAd.getFwParameters() != null) {
      final boolean isTrueXAd = AdHandler.isTrueXAd(individualAd);

      HeartbeatProvider.INSTANCE.updateAdInfo(individualAd.getFwParameters().get_fw_ad_title(), // ad title
                                              individualAd.getDuration(), // ad duration
                                              adHandler.getCurrentAdPositionInMainContent(adPod), // ad position
                                              isTrueXAd, // is trueX
                                              individualAd.getCreative() // ad creative data
                                              );

      HeartbeatProvider.INSTANCE.updateAdMetaData(adPod.getSlotType(),
                                                  individualAd.getFwParameters().get_fw_advertiser_name(),
                                                  adPod.hasTrueX(),
                                                  adPod.getPodPosition(),
                                                  individualAd.getFwParameters().get_fw_ad_title(),
                                                  individualAd.getFwParameters().get_fw_ad_position_in_pod());
    } else if (individualAd != null) {
      final boolean isTrueXAd = AdHandler.isTrueXAd(individualAd);

      HeartbeatProvider.INSTANCE.updateAdInfo(null, // ad title
                                              individualAd.getDuration(), // ad duration
                                              adHandler.getCurrentAdPositionInMainContent(adPod), // ad position
                                              isTrueXAd, // is trueX
                                              individualAd.getCreative() // ad creative data
                                              );

      HeartbeatProvider.INSTANCE.updateAdMetaData(adPod.getSlotType(),
                                                  null,
                                                  adPod.hasTrueX(),
                                                  adPod.getPodPosition(),
                                                  null,
                                                  null);
    } else {
      HeartbeatProvider.INSTANCE.updateAdInfo(null, // ad title
                                              0.0, // ad duration
                                              adHandler.getCurrentAdPositionInMainContent(adPod), // ad position
                                              false, // is trueX
                                              null // ad creative data
                                              );

      HeartbeatProvider.INSTANCE.updateAdMetaData(adPod.getSlotType(),
                                                  null,
                                                  adPod.hasTrueX(),
                                                  adPod.getPodPosition(),
                                                  null,
                                                  null);
    }

    // AdStart comes after the metadata updates, so the provider reports the new ad's data.
    HeartbeatProvider.INSTANCE.event(new HeartbeatProvider.HbEvent.AdStart());

    if (!trackedHeartbeat1stPlayback) {
      trackedHeartbeat1stPlayback = true;
      // First playback is tracked together with the first ad start
      HeartbeatProvider.INSTANCE.event(new HeartbeatProvider.HbEvent.Play());
    }
  }

  /**
   * Replaces the provider's video data without starting a session; prepareForNextLiveProgram does
   * the same and then starts one.
   */
  public void updateHeartbeatWithLiveAssetInfo(VideoItem videoItem) {
    HeartbeatProvider.INSTANCE.updateDataWithVideoInfo(videoItem);
  }

  /**
   * Sets the continuous-play flag before ending the session, so the next video's SessionStart
   * reports continuous play.
   */
  public void playEndCard() {
    isContinuousPlay = true;
    endHeartbeatTrackingSession();
  }
}
