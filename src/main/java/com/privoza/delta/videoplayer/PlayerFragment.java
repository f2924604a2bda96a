package com.privoza.delta.videoplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.lifecycle.ViewModelProvider;

import app.audio.FocusAwarePlayer;

import com.privoza.delta.acdcauth.data.AdobeUserMetaData;
import com.privoza.delta.analytics.AnalyticsHelper;
import com.privoza.delta.analytics.MetricsCacheGateway;
import com.privoza.delta.analytics.VideoAnalyticsTracker;
import com.privoza.delta.analytics.metrics.adobe.trackanalytic.AnalyticEvent;
import com.privoza.delta.analytics.metrics.nielsen.NielsenDarHelper;
import com.privoza.delta.analytics.reporter.VideoComponentProvider;
import com.privoza.delta.authentication.AuthManagerImpl;
import com.privoza.delta.authentication.activity.TorleRioExpiredActivity;
import com.privoza.delta.authentication.concurrency.AdobeConcurrencyMonitoringFragment;
import com.privoza.delta.authentication.concurrency.ConcurrencyConfig;
import com.privoza.delta.authentication.torlerio.TorleRioFacade;
import com.privoza.delta.backgroundaudio.AudioControlOptions;
import com.privoza.delta.backgroundaudio.AudioMetadata;
import com.privoza.delta.backgroundaudio.BackgroundAudioService;
import com.privoza.delta.backgroundaudio.ImageInfo;
import com.privoza.delta.common.CommonStringsProvider;
import com.privoza.delta.common.DefaultLocalStorageProvider;
import com.privoza.delta.common.DefaultVideoBookmarkManager;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.common.VideoBookmark;
import com.privoza.delta.common.constants.VideoConstants;
import com.privoza.delta.common.model.Status;
import com.privoza.delta.common.scheduler.AppSchedulerProvider;
import com.privoza.delta.common.util.AnimatorUtils;
import com.privoza.delta.common.util.DisposableKt;
import com.privoza.delta.common.util.ErrorUtilsKt;
import com.privoza.delta.common.util.HandlerUtils;
import com.privoza.delta.common.util.IntentUtils;
import com.privoza.delta.common.util.ParcelableCharSequence;
import com.privoza.delta.common.util.SystemUtils;
import com.privoza.delta.common.util.TimeUtilsKt;
import com.privoza.delta.commonuilib.CommonUtils;
import com.privoza.delta.commonuilib.FragmentUtils;
import com.privoza.delta.commonuilib.extension.ClosedCaptions;
import com.privoza.delta.commonuilib.extension.ClosedCaptionsState;
import com.privoza.delta.commonuilib.extension.ResourcesKt;
import com.privoza.delta.commonuilib.extension.VideoItemKt;
import com.privoza.delta.commonuilib.imageutil.AudioBarsTransformation;
import com.privoza.delta.commonuilib.imageutil.ImageUrl;
import com.privoza.delta.configuration.DcgEnvironment;
import com.privoza.delta.configuration.featureflags.DcgFeatureFlags;
import com.privoza.delta.configuration.models.ConcurrencyMonitoring;
import com.privoza.delta.configuration.models.DcgConfig;
import com.privoza.delta.configuration.models.FailureRetry;
import com.privoza.delta.configuration.models.StringsModel;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.datamanager.PlayerRepository;
import com.privoza.delta.datamanager.repository.ccpa.CcpaRepository;
import com.privoza.delta.exoplayerprovider.ExoPlayerProvider;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.network.adapter.ItemImagesAdapterKt;
import com.privoza.delta.network.model.player.EntitlementIssues;
import com.privoza.delta.network.model.shared.ReleaseType;
import com.privoza.delta.network.model.shared.VideoChapter;
import com.privoza.delta.network.model.shared.item.PlayerScreenError;
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem;
import com.privoza.delta.network.model.shared.item.VideoItem;
import com.privoza.delta.offlinevideo.OfflineVideoRepository;
import com.privoza.delta.videoplayer.event.VideoEventHandler;
import com.privoza.delta.videoplayer.event.interruption.VideoPlaybackInterruption;
import com.privoza.delta.videoplayer.fragment.ComingSoonDialogFragment;
import com.privoza.delta.videoplayer.googlecast.model.gateway.CastGateway;
import com.privoza.delta.videoplayer.inject.VideoPlayerComponentKt;
import com.privoza.delta.videoplayer.model.Ad;
import com.privoza.delta.videoplayer.model.AdPod;
import com.privoza.delta.videoplayer.model.PlayerVideoData;
import com.privoza.delta.videoplayer.model.event.AdStartedEventData;
import com.privoza.delta.videoplayer.model.event.VideoState;
import com.privoza.delta.videoplayer.model.vdms.AdGroup;
import com.privoza.delta.videoplayer.model.vdms.IndividualAd;
import com.privoza.delta.videoplayer.playback.BackgroundAudioInfo;
import com.privoza.delta.videoplayer.playback.PlayBrowseVideo;
import com.privoza.delta.videoplayer.playback.PlayerViewModel;
import com.privoza.delta.videoplayer.playback.PlayerViewModelCreator;
import com.privoza.delta.videoplayer.playback.PlayerViewModelProviderActivity;
import com.privoza.delta.videoplayer.playback.repository.DefaultScrubberThumbnailRepository;
import com.privoza.delta.videoplayer.view.AdControlsView;
import com.privoza.delta.videoplayer.view.InsetViewInstructions;
import com.privoza.delta.videoplayer.view.InstructionGroup;
import com.privoza.delta.videoplayer.view.ShutterIndicatorView;
import com.privoza.delta.videoplayer.view.VideoControlsView;
import com.privoza.delta.videoplayer.view.VideoPlayerLayout;
import com.privoza.delta.videoplayer.viewmodel.LivePlayerViewModel;
import com.privoza.delta.videoplayerconfig.models.Buffering;
import com.privoza.delta.videoplayer.live.ping.LiveVideoDataManager;
import com.privoza.delta.videoplayerdata.model.live.UplynkPingResponse;
import com.valroto.playbacktypemodels.PlaybackTypeWithData;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxFragment;
import com.truex.adrenderer.IEventHandler;
import com.truex.adrenderer.TruexAdRenderer;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import rx_activity_result2.RxActivityResult;

import timber.log.Timber;

/**
 * Implements several listener interfaces so a single object can receive renderer callbacks, audio
 * focus changes, analytics queries, inset updates, bookmark events and thumbnail scrubbing events.
 * Each interface method mostly forwards to videoEventHandler, analyticsLayer or uiState. For that
 * reason uiState and the view model have to be set before the renderer starts calling back.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
@SuppressLint("CheckResult")
public class PlayerFragment extends RxFragment implements VideoRendererFragment.DcgPlayerEventListener,
    VideoRendererListener,
    FocusAwarePlayer.AudioFocusListener,
    AnalyticsHelper.AnalyticsInterface,
    VideoPlayerLayout.InsetListener,
    VideoRendererFragment.LocalBookmarkEventListener,
    VideoControlsView.OnThumbnailScrubbingListener,
    VideoComponentProvider {

    // Fallback dialog title for when the string provider has no "connectionError_serverTitle"
    // entry, used by both onVideoError and initDefaultVideoErrorHandling.
    private static final String DEFAULT_UNABLE_TO_LOAD_VIDEO = "Unable To Load Video";
    // Sentinel meaning "no position to restore yet". onViewCreated replaces it with the settings
    // resume position, and initVideoPlay(PlaybackTypeWithData) turns it into 0 ms, so it never
    // reaches the player as a real position.
    private static final long CURRENT_POSITION_TO_RESTORE = -1;
    // Bundle key for the parcelled PlayerSettings. It is written by newInstance and
    // playBrowseVideo and read by extractArguments.
    private static final String ARG_PLAYER_OPTIONS = "ARG_PLAYER_OPTIONS";
    // Saved-state key for the audio-only flag. It is restored in onCreate before the renderer is
    // created, so VideoRendererFragment.newInstance gets the right mode.
    private static final String ARG_IS_AUDIO_ONLY_MODE_ENABLED = "ARG_IS_AUDIO_ONLY_MODE_ENABLED";
    // Saved-state key for the renderer's playback position in milliseconds, written in
    // onSaveInstanceState and read back in onViewCreated.
    private static final String CURRENT_POSITION = "current_position";
    // Network value compared against videoItem.getNetwork() in setEitherAffiliateOrNetworkBugLogo
    // to decide whether the affiliate logo rules apply.
    private static final String NETWORK_FOX = "fox";
    // Name of the HandlerThread whose looper runs the zip work in assignTracking.
    private static final String BACKGROUND_HANDLER_THREAD_NAME = "initPlayerThread";
    public static final String EXTRA_VIDEO_HB_IS_RESTART = "EXTRA_VIDEO_HB_IS_RESTART";
    // Two-digit minutes and seconds for the overlay countdown. For example, 2 minutes and 5
    // seconds formats as "02:05".
    private static final String PREVIEW_PASS_COUNTDOWN_TIME_FORMAT = "%02d:%02d";
    // Countdown value at or below which the TorleRio session counts as expired and
    // observeTorleRioCountDownTimes tears the overlay down.
    private static final int PREVIEW_PASS_COUNTDOWN_EXPIRY = 0;

    // Field injection happens at the top of onCreate, so none of these injected fields may be read
    // before super.onCreate and inject have run.
    @Inject
    DcgConfigRepository dcgConfigRepository;

    // The Single is subscribed again each time it is used, in assignTracking through Single.zip
    // and in handleEndCardPlay for the login check, rather than being resolved once.
    @Inject
    Single<ProfileManager> profileManager;

    @Inject
    PlayerRepository playerRepository;

    @Inject
    LiveVideoDataManager liveVideoDataManager;

    @Inject
    CcpaRepository ccpaRepository;

    public static final String VIDEO_PLAYER_FRAGMENT = "video_player_fragment";

    public static final String SOURCE = "source_type";
    public static final String SOURCE_NAME = "source_name";
    @Deprecated
    public static final String EXTRA_VIDEO_ITEM_REF_ID = "EXTRA_VIDEO_ITEM_REF_ID";
    public static final String EXTRA_MVPD_HASH_ID = "EXTRA_MVPD_HASH_ID";
    // Implicit intent action for the login screen. startLogin checks it with
    // IntentUtils.getSafeToLaunchIntent before launching and shows a toast when nothing can handle
    // it.
    private static final String GO_TO_LOGIN = "com.privoza.delta.login";
    private static final int ENDCARD_COUNTDOWN_TIME = 20000; // time before the end card appears in milliseconds
    // Extra key that carries the analytics source screen name into the login intent.
    private static final String SOURCE_SCREEN = "SourceScreen";
    // Lower bound of the fallback end-card window in isCreditCuePointAvailable, which only counts
    // positions above 1000 ms.
    private static final long MINIMUM_COUNTDOWN_TIME = 1000L;
    // Number of consecutive re-initialisations onReInitPlayer allows before the player reaches
    // STATE_READY again. Reaching READY resets the counter to this value.
    private static final int RETRY_COUNT = 3;
    // Duration in milliseconds of both the fade-in and the fade-out of the network bug.
    private static final int NETWORK_BUG_TRANSITION = 1000;
    // Taken from the view model in onCreate so the renderer uses the same OkHttp client as the
    // data source; see replaceRendererFragment.
    VideoContentDataSource mVideoContentDataSource;

    // Retry views are bound in bindViews and only shown by showRetryOption for live playback that
    // hits a configured retryable HTTP error.
    private ConstraintLayout retryLayout;
    private TextView retryMessageHeader;
    private TextView retryMessageBody;
    private TextView retryButtonText;
    private TextView retryErrorCode;
    private ImageView retryBackground;
    private View retryCta;

    private PlayerAnalyticsLayer analyticsLayer;
    private AdHandler mAdHandler;
    private AdLiveHandler mAdLiveHandler;
    private ImageView audioModeBackground;
    private Handler backgroundHandler;
    private HandlerThread backgroundHandlerThread;
    // Position the video controls ask to seek to once the current ad pod finishes. onAdPodFinished
    // seeks only when it is positive and then sets it to -1.
    private long timeToSeekAfterNextAdFinishes;

    private ConcurrencyConfig concurrencyConfig;
    private String currentPodPosition;
    private Ad currentTrueXAd;
    private AdPod currentTrueXAdPod;
    private IndividualAd currentTrueXIndividualAd;

    private ViewPropertyAnimator fadeInAnimator;
    private ViewPropertyAnimator fadeOutAnimator;
    // Makes trackFirstFrameOfVideo fire only once, on the first progress update past 0, for the
    // fragment's lifetime.
    private boolean hasSentFirstFrameOfVideo;
    // Starts from PlayerSettings, follows the view model's restart LiveData, and is cleared when
    // an end card or browse video starts a new session. The callbacks expose it to the view model.
    private boolean hbIsRestart;
    private ViewPropertyAnimator hideNetworkBugAnimator;
    private ViewPropertyAnimator showNetworkBugAnimator;
    private boolean isAudioOnlyModeEnabled;
    // True while a TorleRio countdown is running. Both overlay show paths require it, and a
    // successful login clears it.
    private boolean isTorleRioActive;

    // Once set, trueXAdCompleted no longer resumes the renderer, so a concurrency conflict isn't
    // overridden by the ad finishing.
    private boolean mACMConflictOccurred;


    // Null until assignTracking sees play action 1104 while not casting. The view model reads it
    // through isRequiredAuthLive.
    private Boolean mRequiredAuthLive;

    // Position saved by onVideoError for a network failure. handleInternetInterruption restarts
    // from it when no renderer exists and then resets it to 0.
    private long playBackPositionOnVideoError;
    private TextView torleRioOverlayLabel;
    @NonNull
    private final Interpolator torleRioOverlayInterpolator = new FastOutSlowInInterpolator();
    ///////////////////////////////////////////////////////////////////////////
    // Class Field Initializations
    ///////////////////////////////////////////////////////////////////////////

    private ProfileManager mProfileManager;

    private String ratingImageMidRollSize;
    private String ratingImageSize;
    private ImageView ratingLogo;
    private float ratingRatioSdMax;
    // Set in onVideoError from the network check and in handleInternetInterruption when no
    // connected network is found. Restart after reconnection only happens while it is true.
    private boolean onVideoErrorFromNetwork = false;
    // Second gate for showing the TorleRio overlay. It is false until controls become active, so
    // the label can't appear over the loading screen.
    private boolean shouldShowTorleRio;
    // True from handleTrueXAd until the ad completes, errors or has none. It blocks a second
    // renderer for the same pod and makes onStart resume the renderer.
    private boolean trueXActive;
    // Set when the interactive ad grants an ad-free pod or shows a skip card. trueXAdCompleted
    // then skips its seek to the ad end.
    private boolean trueXExempt;
    private TruexAdRenderer trueXAdRenderer;
    private TrueXNetwork trueXNetwork;
    private FrameLayout trueXContainer;
    private boolean trueXAdPopupActive;
    private String trueXAdPopupUrl; // popup URL if active
    // End of the first ad in the pod, used as the seek target after an interactive ad is
    // dismissed, errors or has no ads, so playback doesn't stop inside the ad.
    private long trueXPositionToSeekToAfterDismiss;
    // End of the whole pod plus 1000 ms. For example, a pod ending at 95000 gives 96000, the seek
    // target once the viewer is exempt.
    private long trueXPositionToSeekToAfterExempt;
    private ImageView networkBug;
    // Chooses which control set, adControls or videoControls, a tap toggles. It is set in
    // enableAdControls and cleared in onAdPodFinished and playBrowseVideo.
    private boolean mAreAdsActive = false;

    @NonNull
    private PlayerUIState uiState;

    public AdControlsView adControls;
    //Is it currently an end card
    private boolean isEndcard = false;
    // False for the first video, then true after assignVideoDataToScreenViews, so later videos get
    // chain-play shutter behaviour; playBrowseVideo resets it.
    private boolean isChainPlay = false;


    // Milliseconds to resume from, or the sentinel. It comes from saved state or the settings
    // resume position and is exposed to the view model through the callbacks.
    private long mCurrentPositionToRestore = CURRENT_POSITION_TO_RESTORE;
    private ClosedCaptionsState mClosedCaptionsState = ClosedCaptionsState.DISABLED;
    // Counts down once per re-initialisation in onReInitPlayer; see RETRY_COUNT.
    private int mReInitVideoRetryCount = RETRY_COUNT;
    // Interpolator shared by the network bug show and hide animations.
    private Interpolator mInterpolator = new FastOutLinearInInterpolator();
    // System medium animation duration, read in onViewCreated and used for cross-fades and overlay
    // transitions.
    private int mMediumAnimationTime;

    //Need to hold references to these Subscribers.
    private Disposable ratingValuesDisposable;
    private Disposable setRatingLogoDisposable;
    private Disposable getRatingLogoDisposable;
    private Disposable countDownTimeDisposable;
    private Disposable connectionDisposable;
    private Disposable videoPlayerConfigDisposable;
    private Disposable neilsenDarTagDisposable;
    private Disposable showTorleRioExpiredScreenDisposable;
    private Disposable startLoginDisposable;
    private Disposable configDisposable;
    private Disposable assignTrackingDisposable;

    // Lead time before a live program's end date during which maybeShowEndCard may show the end
    // card. It stays 0 until assignTracking converts the configured minutes.
    private long toastDisplayBeforeEndInMillis = 0;
    private int toastDisplayDurationInSeconds = 0;
    // Uses the looper of the thread that constructs the fragment. It carries posted pauses, popup
    // launches and the ad-controls runnable, and cleanup clears it.
    private Handler mMainHandler = new Handler();
    // Posted after an interactive ad ends so the ad controls switch on in a later message, after
    // the seek has been issued.
    private final Runnable showAdControlsRunnable = () -> enableAdControls();
    // Holds the profile lookup for resuming a bookmarked end-card video. A new handleEndCardPlay
    // disposes the previous lookup so only one can start playback.
    @Nullable
    private Disposable endCardResumeVideoDisposable = null;
    // Defaults to the shared string provider, which resolves configured string keys with in-code
    // fallbacks.
    private StringProvider stringProvider = CommonStringsProvider.INSTANCE;
    @Nullable
    private DismissTorleRioOverlayAction dismissTorleRioOverlayAction;
    // Obtained in onCreate and set to null in cleanup, so callbacks arriving after cleanup must
    // not reach it.
    private PlayerViewModel playerViewModel;
    private LivePlayerViewModel livePlayerViewModel;
    private Disposable videoStateDisposable;

    // Shared by the renderer, as its live video listener, and by LivePlayerViewModel. It is reset
    // in onCreate and on every renderer replacement so stale ping state doesn't carry over.
    private PingRepository ping = new PingRepository();
    private VastAdNotifier vastAdNotifier;

    // Live ad events are only forwarded to analytics while the fragment has an activity, together
    // with that activity's finishing state.
    private final AdLiveEventListener mAdLiveEventListener = new AdLiveEventListener() {
        @Override
        public void onAdPodReached() {
            // might want to have something here that reports the ad pod being reached
        }

        @Override
        public void onAdInPodStart(UplynkPingResponse.PingAdBreak adBreak, UplynkPingResponse.PingAd ad, long countDownTimeInMillis) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                analyticsLayer.adLiveEventListenerOnAdInPodStart(adBreak, ad, countDownTimeInMillis, activity.isFinishing(), textureView);
            }
        }

        @Override
        public void onAdInPodFirstQuartile(long countDownTimeInMillis) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                analyticsLayer.adLiveEventListenerOnAdInPodFirstQuartile(countDownTimeInMillis, activity.isFinishing());
            }
        }

        @Override
        public void onAdInPodMidQuartile(long countDownTimeInMillis) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                analyticsLayer.adLiveEventListenerOnAdInPodMidQuartile(countDownTimeInMillis, activity.isFinishing());
            }
        }

        @Override
        public void onAdInPodThirdQuartile(long countDownTimeInMillis) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                analyticsLayer.adLiveEventListenerOnAdInPodThirdQuartile(countDownTimeInMillis, activity.isFinishing());
            }
        }

        @Override
        public void onAdInPodComplete(long countDownTimeInMillis) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                analyticsLayer.adLiveEventListenerOnAdInPodCompleteQuartile(countDownTimeInMillis, activity.isFinishing());
            }
        }

        @Override
        public void onAdPodFinished() {
            // might want to have something here that reports the end of the ad pod
        }
    };


    // Registered with the renderer as a control. Only setProgress does anything; every other
    // method is a no-op or returns false, so it never claims to be visible, dragging or touched.
    private final VideoController mVideoControllerListener = new VideoController() {
        @Override
        public void setControlsRewindNFastForwardVisible(boolean visible, boolean rewind) {

        }

        @Override
        public void addEventListener(VideoControlsEventListener listener) {
        }

        @Override
        public void removeEventListener(VideoControlsEventListener listener) {
        }

        @Override
        public void setControlsVisible(boolean visible, boolean animate) {
        }

        @Override
        public boolean getControlsVisible() {
            return false;
        }

        @Override
        public void setDuration(long duration) {
        }

        // Called for each progress tick. It feeds events and analytics, records the first frame
        // once, and routes ad checks to the handler that matches the playback type.
        @Override
        public void setProgress(long position) {
            videoEventHandler.onVideoProgressUpdated(position, mAdHandler, playbackType);
            analyticsLayer.setProgress(position, playerViewModel);

            // Progress of 0 doesn't count as a first frame, so the very first tick at position 0
            // doesn't trigger trackFirstFrameOfVideo.
            if (!hasSentFirstFrameOfVideo && position > 0) {
                hasSentFirstFrameOfVideo = true;
                mVideoAnalyticsTracker.trackFirstFrameOfVideo();
            }

            // Playback types that carry ad info in preplay use the cue-based AdHandler. Others use
            // AdLiveHandler, so for a given playback type only one of these two branches can run.
            if (mAdHandler != null && playbackType.getSupportsAdInfoInPreplay()) {
                mAdHandler.checkForAd(position, videoControls.getEventListeners());
            }

            if (mAdLiveHandler != null && !playbackType.getSupportsAdInfoInPreplay()) {
                mAdLiveHandler.updatePlayerProgress();
            }
        }

        @Override
        public void setBufferedProgress(long position) {
        }

        @Override
        public void setSeekEnabled(boolean enabled) {
        }

        @Override
        public boolean isSeekEnabled() {
            return false;
        }

        @Override
        public void setRewindEnabled(boolean rewind) {
        }

        @Override
        public boolean isRewindEnabled() {
            return false;
        }

        @Override
        public void setFastForwardEnabled(boolean fastForward) {
        }

        @Override
        public boolean isFastForwardEnabled() {
            return false;
        }

        @Override
        public boolean isBeingTouched() {
            return false;
        }

        @Override
        public void onPlayerStateUpdated(boolean playWhenReady, int playbackState, int videoBitrate) {

        }

        @Override
        public boolean isDragging() {
            return false;
        }

        @Override
        public void setCaptionsEnabled(boolean enabled) {

        }
    };
    // Posted through postPauseMainHandler so the pause happens on the main handler, and is skipped
    // if the renderer is gone or the activity is finishing.
    private Runnable pauseVideoPlayerRunnable = () -> {
        if (this.mVideoRendererFragment != null && !CommonUtils.checkIfActivityIsFinishing(getActivity())) {
            this.mVideoRendererFragment.pause();
        }
    };
    private String sourceCollectionTitle;

    /**
     * Creates a new instance of PlayerFragment with the desired playerOptions.
     *
     * @param playerOptions encapsulated options needed to start Video in Player
     * @return a new instance of PlayerFragment with all params encapsulated in a Bundle
     */
    public static PlayerFragment newInstance(PlayerSettings playerOptions) {
        // Without a playback type the fragment gets no arguments. extractArguments then logs a
        // warning and leaves playerOptions null.
        if (playerOptions.getPlaybackType() == null) {
            Timber.e(new IllegalStateException("PlaybackType cannot be null when starting PlayerFragment"));
            return new PlayerFragment();
        }

        PlayerFragment fragment = new PlayerFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PLAYER_OPTIONS, playerOptions);
        fragment.setArguments(args);
        return fragment;
    }

    public boolean isOnVideoErrorFromNetwork() {
        return onVideoErrorFromNetwork;
    }

    @Nullable
    private VideoRendererFragment mVideoRendererFragment;

    @Nullable
    private VideoRendererFragment getVideoRendererFragment() {
        return mVideoRendererFragment;
    }

    private PlayerSettings playerOptions;
    private String mSourceName;

    public int getToastDisplayDurationInSeconds() {
        return toastDisplayDurationInSeconds;
    }

    @Nullable
    public PlaybackTypeWithData getPlaybackType() {
        return playbackType;
    }

    private TextureView textureView;
    private VideoPlayerLayout playerTexture;

    // Renderer errors during playback go to the three-argument version with no title or message,
    // which falls back to the generic server strings.
    @Override
    public void onVideoError(Throwable error) {
        onVideoError(error, null, null);
    }

    private VideoEventHandler videoEventHandler;
    private String mSourceType;
    private PlaybackTypeWithData playbackType;
    private ShutterIndicatorView shutterIndicatorView;
    private VideoAnalyticsTracker mVideoAnalyticsTracker;

    public VideoControlsView videoControls;

    // Reports the error, cancels the key-art animation and, when a context exists, records whether
    // the network was the cause. It then shows either the activation prompt or a play-error
    // dialog.
    private void onVideoError(Throwable error, @Nullable String title, @Nullable String message) {
        // The reported message comes from the cause when one exists; otherwise a fixed generic
        // text is sent.
        String exceptionMessage = error.getCause() != null ? error.getCause().getMessage() : "There was a video playback error";
        videoEventHandler.onEventPlayerError(exceptionMessage, true);
        Context context = getContext();
        Timber.e(error, "There was a mVideo error");
        if (context != null) {
            // Computed at failure time. handleInternetInterruption later restarts playback only
            // while this flag is true.
            onVideoErrorFromNetwork = !SystemUtils.isNetworkAvailable(context);

            shutterIndicatorView.cancelKeyArtAnimation();

            long playBackPosition = 0;
            // A position is kept only for bookmark-capable playback that failed because of the
            // network; otherwise it resets to 0, so a later restart begins at the start.
            if (playbackType.getSupportsBookmarks() && mVideoRendererFragment != null && onVideoErrorFromNetwork) {
                playBackPosition = mVideoRendererFragment.getVideoProgress();
            }
            playBackPositionOnVideoError = playBackPosition;
            // Notify listeners that playback was interrupted
            videoEventHandler.onEventPlaybackInterrupted(VideoPlaybackInterruption.CONNECTION_ERROR);

            // Entitlement issue 1005 leads to the activation prompt instead of the error dialog.
            if (error instanceof PlayerScreenError && ((PlayerScreenError) error).hasEntitlementIssue(1005)) {
                uiState.showActivationPrompt();
            } else {
                uiState.showPlayErrorDialog(error,
                    title == null ? stringProvider.getString("connectionError_serverTitle", DEFAULT_UNABLE_TO_LOAD_VIDEO) : title,
                    message == null ? stringProvider.getString("connectionError_serverMessage", getString(R.string.error_no_network_message)) : message);
            }
        }
    }

    @Override
    public void maybeExitPlayer(String mvpdId) {
        if (DcgFeatureFlags.getFlag("exit_on_video_error")) {
            finish();
        }
    }

    // Shows or hides the captions button to match whether the stream carries captions.
    @Override
    public void onCCAvailable(boolean available) {
        videoControls.showClosedCaptionsControls(available);
    }

    @Override
    public void onRetryAuth(Throwable error) {
        reInitVideoPlay(error);
    }

    // The remaining retry count is reported before each attempt. With RETRY_COUNT 3, three
    // failures in a row without reaching READY re-initialise three times, the fourth only reaches
    // analytics.
    @Override
    public void onReInitPlayer(Throwable error) {
        analyticsLayer.onReInitPlayer(error, mReInitVideoRetryCount);

        if (mReInitVideoRetryCount > 0) {
            reInitVideoPlay(error);
            mReInitVideoRetryCount--;
        }
    }

    @Override
    public void onResumeWithPlayerState(int playbackState, int videoBitrate) {
        videoEventHandler.onEventResumeWithPlayerState(playbackState, videoBitrate);
    }

    // Forwards the state change, then handles STATE_ENDED by going on to an end-card video or
    // finishing, and resets the retry budget on READY.
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        analyticsLayer.onPlayerStateChanged(playWhenReady, playbackState);

        // Uses the player duration in seconds, or 0 when no renderer is attached.
        int videoProgress = mVideoRendererFragment != null ? mVideoRendererFragment.getPlayerDurationInSeconds() : 0;
        videoEventHandler.onEventPlayerStateChanged(playWhenReady, playbackState, videoProgress);

        boolean endVideo = (playbackState == Player.STATE_ENDED);
        if (endVideo) {
            // When there are end-card videos, autoplay (which defaults to true when the preference
            // was never written) hides the card and plays the next one. With autoplay off the
            // player stays on the ended state.
            if (!playerViewModel.getEndCardVideos().isEmpty()) {
                Context context = getContext();
                if (context != null) {
                    SharedPreferences sharedPreferences = context.getSharedPreferences(getString(R.string.d2c_prefs), Context.MODE_PRIVATE);
                    boolean autoPlaySharedPref = sharedPreferences.getBoolean(getString(R.string.d2c_autoplay_pref), true);
                    if (autoPlaySharedPref) {
                        // fade out and hide the endcard
                        hideEndCard();
                        handleEndCardPlay(false);
                    }
                }
            } else {
                finish();
            }
        }

        // Reaching READY means re-initialisation worked, so the full retry budget is restored.
        if (playbackState == Player.STATE_READY) {
            mReInitVideoRetryCount = RETRY_COUNT;
        }
    }

    @Override
    public void onPlayerPaused(String fallbackText) {
        analyticsLayer.onPlayerPaused(fallbackText);
        videoEventHandler.onEventPlayerPaused(fallbackText);
    }

    @Override
    public void onPlayerPlay(String fallbackText) {
        analyticsLayer.onPlayerPlay(fallbackText);
        videoEventHandler.onEventPlayerPlay(fallbackText);
    }

    // AdHandler positions include ad time. For example, if a 30 s ad break sits before 60 s, a
    // seek to 100000 ms maps to about 70000 ms of content, and seeking into a break is flagged as
    // in-ad.
    @Override
    public void onPlayerSeekStart(long position, boolean isNonLinearScrubbing) {
        long contentPosition = position;
        boolean isInAd = false;

        if (mAdHandler != null) {
            isInAd = mAdHandler.checkIfInAd(position);
            contentPosition = mAdHandler.getContentTime(position);
        }

        videoEventHandler.onEventScrubStarted(position, contentPosition, isNonLinearScrubbing, isInAd);
        analyticsLayer.onPlayerSeekStart();
    }

    // Reports the seek end with both the raw position and, when an AdHandler exists, the
    // content-only position.
    @Override
    public void onPlayerSeekEnd(long position, boolean isNonLinearScrubbing) {
        long contentPosition = position;

        if (mAdHandler != null) {
            contentPosition = mAdHandler.getContentTime(position);
        }

        videoEventHandler.onEventScrubStopped(position, contentPosition, isNonLinearScrubbing);
        analyticsLayer.onPlayerSeekEnd();
    }

    @Override
    public void onDroppedFrames(int frameCount, long totalElapsedTime) {
        analyticsLayer.onDroppedFrames(frameCount, totalElapsedTime);
    }

    // Loading a video on this player means local playback, so the casting flag is cleared, and
    // analytics learns whether that changed the casting state.
    @Override
    public void onTrackVideoLoad(long loadStartTimeMs, boolean isLocalCastPlaybackSession) {
        boolean castingStatusChanged = updateChromecastCastingStatus(false);
        analyticsLayer.onTrackVideoLoad(castingStatusChanged, loadStartTimeMs, isLocalCastPlaybackSession);
    }

    @Override
    public void onFocusChanged(int focusChange) {
        videoEventHandler.onEventAudioFocusChanged(focusChange);
    }

    @Override
    public void onPlayerError(@NotNull String mediaId, int errorReason) {
        videoEventHandler.onEventPlayerError(mediaId, true);
        analyticsLayer.onPlayerError(mediaId, errorReason);
    }

    @Override
    public void setBitRate(int currentVideoBitRate) {
        videoEventHandler.onEventPlayerBitRateChange(currentVideoBitRate);
        analyticsLayer.setBitRate(currentVideoBitRate);
    }

    @Override
    public void setFrameRate(float fps) {
        videoEventHandler.onEventPlayerFrameRateChange(fps);
        analyticsLayer.setFrameRate(fps);
    }

    @Override
    public void onTrackBufferStart(Boolean isLocalCastPlaybackSession) {
        videoEventHandler.onEventBufferStarted(isLocalCastPlaybackSession);
        analyticsLayer.onTrackBufferStart();
    }

    @Override
    public void setElapsedTime(int elapsedTime) {
        analyticsLayer.setElapsedTime(elapsedTime);
    }

    @Override
    public void onTrackBufferComplete(Boolean isLocalCastPlaybackSession) {
        videoEventHandler.onEventBufferStopped(isLocalCastPlaybackSession);
        analyticsLayer.onTrackBufferComplete();
    }

    // Runs on the player's worker thread. It only hands the tag to LivePlayerViewModel, which must
    // handle any thread switch itself.
    @WorkerThread
    @Override
    public void onId3Tag(@NotNull String timedId3Data) {
        livePlayerViewModel.onId3Tag(timedId3Data, playerViewModel);
    }

    @Override
    public void onId3TagNielsen(@NonNull String nielsenId) {
        videoEventHandler.onEventNielsenId3Tag(nielsenId);
    }

    // Live-edge playback uses wall-clock time against the program end date. Other types use the
    // credit cue point of the current item.
    @Override
    public void maybeShowEndCard(long positionInMillis) {
        Date now = new Date();
        Date endCardDate = playerViewModel.getEndDate();
        boolean isEndCardDateUpdated = playerViewModel.getEndDateSet();

        if (playbackType instanceof PlaybackTypeWithData.LiveEdge) {

            // Example: with a 2-minute lead, toastDisplayBeforeEndInMillis is 120000, so the card
            // may appear while 0 < end - now ≤ 120000 ms; once the end date passes, only the
            // synthetic end applies.
            boolean timeToShowEndCard = endCardDate.getTime() - now.getTime() <= toastDisplayBeforeEndInMillis;
            boolean endcardLongFromStart = endCardDate.getTime() - now.getTime() > 0;

            if (timeToShowEndCard && endcardLongFromStart) {
                uiState.maybeShowEndcard(positionInMillis);
            }
            // This check fires once the clock reaches the end date. Clearing the end-date flag
            // first keeps the synthetic STATE_ENDED from being raised twice for the same program
            // end.
            if (now.getTime() >= endCardDate.getTime() && isEndCardDateUpdated && mVideoRendererFragment != null) {
                playerViewModel.setEndDateSet(false);
                onPlayerStateChanged(true, Player.STATE_ENDED);
            }

        } else {
            // Outside the cue window the end card is hidden again, so a seek backwards removes a
            // card that was already shown.
            if (isCreditCuePointAvailable(positionInMillis)) {
                // end card data should be available
                if (playerViewModel.getEndCard().getValue() != null) {
                    uiState.maybeShowEndcard(positionInMillis);
                }
            } else {
                hideEndCard();
            }
        }
    }

    // Example: a 1800 s video with a cue point of 60 gives 1740000, so this returns true for
    // positions up to 1740000 ms. Without a cue point, positions between 1001 and 20000 ms count.
    private boolean isCreditCuePointAvailable(long positionInMillis) {
        VideoItem videoItem = playerViewModel.getVideoItem();
        int creditCuePoint = getCreditCuePoint();
        // A positive credit cue point is measured from the end of the video
        boolean isCuePointAvailable = (videoItem != null
            && creditCuePoint > 0
            && positionInMillis <= TimeUnit.SECONDS.toMillis((long) (videoItem.getDurationInSeconds() - creditCuePoint)));
        // Without a credit cue point, fall back to a 20 second window that starts after 1 second.
        if (!isCuePointAvailable && (creditCuePoint <= 0 && positionInMillis <= ENDCARD_COUNTDOWN_TIME && positionInMillis > MINIMUM_COUNTDOWN_TIME)) {
            isCuePointAvailable = true;
        }
        return isCuePointAvailable;
    }

    // Clears the local end-card flag as well as the UI, so showControls stops toggling the card.
    @Override
    public void hideEndCard() {
        isEndcard = false;
        uiState.hideEndCard();
    }

    // A chunk whose load increase passes the shutter's threshold raises the curtain.
    @Override
    public void onChunkPercentDownloadChanged(@Nullable Uri chunkUri, float loadPercentageIncrease) {
        if (loadPercentageIncrease > shutterIndicatorView.getPercentageLoadedToDismissRiser()) {
            shutterIndicatorView.showCurtainRiser();
        }
    }

    // The network bug appears when a chapter starting at 0 exists and the bug is hidden.
    // showNetworkBug's visibility check keeps it from restarting a fade once the bug is visible.
    @Override
    public void onChapterStarted(long totalElapsedTime) {
        for (VideoChapter chapter : playerViewModel.getChapters()) {
            if (chapter.getStartTime() == 0 && networkBug.getVisibility() == View.GONE) {
                showNetworkBug();
            }
        }
    }

    @Override
    public void playerCompleted() {

    }

    // Stores the maximum SD aspect ratio from config. setRatingLogoString compares the truncated
    // ratio against it.
    private void setRatingValues(DcgConfig config) {
        float ratioSdMax = config.getPlayerDynamicRating().getAspectRatioSDMax();
        ratingRatioSdMax = ratioSdMax;
    }

    // Loads config off the main thread and only keeps configs that have dynamic rating data. The
    // subscription is bound to the fragment lifecycle.
    private void setRatingValues() {
        if (getContext() != null) {
            ratingValuesDisposable = dcgConfigRepository.getConfig().compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(config -> config.getPlayerDynamicRating() != null)
                .subscribe(this::setRatingValues, e -> Timber.e(e, "Failed to load animation values"));
        }
    }

    // Public entry point for pausing from outside; the pause runs later on mMainHandler.
    public void postPauseMainHandler() {
        mMainHandler.post(pauseVideoPlayerRunnable);
    }

    // Resets the logo size fields to the widescreen defaults and then switches them to the small
    // variants when the release type's ratio equals ratingRatioSdMax. It returns the item's rating
    // logo string for setRatingLogo.
    private String setRatingLogoString(VideoItem video) {
        ratingImageSize = "H";
        ratingImageMidRollSize = "downsize=213:140";
        float aspectRatio = 1.77f;

        List<ReleaseType> releaseTypes = video.getReleaseTypes();
        if (releaseTypes != null && !releaseTypes.isEmpty()) {
            // When the list is present and not empty, its first entry is the fallback whenever no
            // specific release type is selected.
            ReleaseType firstReleaseType = releaseTypes.get(0);
            ReleaseType selectedReleaseType = getSelectedReleaseType(video);
            ReleaseType releaseType = selectedReleaseType != null ? selectedReleaseType : firstReleaseType;

            String ratio = releaseType.getAspectRatio();
            if (!TextUtils.isEmpty(ratio)) {
                try {
                    String[] ratioData = ratio.split(":");
                    // truncate to two decimal places
                    aspectRatio = (int) ((Float.valueOf(ratioData[0]) / Float.valueOf(ratioData[1])) * 100) / 100f;
                } catch (Exception e) {
                    Timber.e(e, "error parsing ReleaseType aspectRatio");
                }
            }

        }

        // This is an exact float comparison, so the config value has to match the two-decimal
        // truncation, such as 1.33, for the small logo to be chosen.
        if (aspectRatio == ratingRatioSdMax) {
            ratingImageSize = "S";
            ratingImageMidRollSize = "downsize=80:62";
        }

        return video.getRatingLogoString().toString();
    }

    // Needs more than one release type and on-demand playback. The first release type in list
    // order that matches the requested language and ratio wins, or en_US 16:9 when neither is
    // requested.
    @Nullable
    private ReleaseType getSelectedReleaseType(VideoItem video) {
        List<ReleaseType> releaseTypes = video.getReleaseTypes();
        if (releaseTypes == null || releaseTypes.size() <= 1) {
            return null;
        }

        if (!(playbackType instanceof PlaybackTypeWithData.OnDemand)) {
            return null;
        }

        PlaybackTypeWithData.OnDemand onDemandPlayback = (PlaybackTypeWithData.OnDemand) playbackType;

        for (ReleaseType releaseType : releaseTypes) {
            // Select the specific ReleaseType if all required parameters are specified
            if (!TextUtils.isEmpty(onDemandPlayback.getContentLanguage())
                && !TextUtils.isEmpty(onDemandPlayback.getAspectRatio())
                && Objects.equals(onDemandPlayback.getContentLanguage(), releaseType.getLanguage())
                && Objects.equals(onDemandPlayback.getAspectRatio(), releaseType.getAspectRatio())) {
                return releaseType;
            }

            // Without a requested language and aspect ratio, fall back to en_US 16:9
            if (TextUtils.isEmpty(onDemandPlayback.getContentLanguage())
                && TextUtils.isEmpty(onDemandPlayback.getAspectRatio())
                && "en_US".equals(releaseType.getLanguage())
                && "16:9".equals(releaseType.getAspectRatio())) {
                return releaseType;
            }
        }
        return null;
    }

    // Uses the size chosen by setRatingLogoString. Once playback has made progress (the renderer's
    // percent is non-zero), the mid-roll downsize parameter is added to the URL.
    private void setRatingLogo(String ratingLogoString) {
        if (getContext() != null && ratingLogo != null) {
            setRatingLogoDisposable = dcgConfigRepository.getConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(config -> {
                    String rating = config.getRatingImage(ratingImageSize, ratingLogoString);
                    if (!TextUtils.isEmpty(rating)) {
                        String url;
                        if (getVideoProgress() != 0) {
                            url = new ImageUrl.Image(rating).appendParam(ratingImageMidRollSize).asWebP().getUrl();
                        } else {
                            url = new ImageUrl.Image(rating).asWebP().getUrl();
                        }
                        Picasso.with(ratingLogo.getContext()).load(url).into(ratingLogo);
                    }
                }, e -> Timber.e(e, "Failed to load rating image"));
        }
    }

    // Fades the bug to transparent and then sets it to GONE. Any running hide animation is
    // cancelled first so two fades don't overlap.
    @Override
    public void hideNetworkBug() {
        if (networkBug != null) {
            if (networkBug.getVisibility() == View.VISIBLE) {
                AnimatorUtils.Companion.cancel(hideNetworkBugAnimator);
                hideNetworkBugAnimator = networkBug.animate()
                    .withStartAction(() -> networkBug.setVisibility(View.VISIBLE))
                    .withEndAction(() -> networkBug.setVisibility(View.GONE))
                    .setInterpolator(mInterpolator)
                    .setDuration(NETWORK_BUG_TRANSITION)
                    .alpha(0.0f);
                hideNetworkBugAnimator.start();
            }
        }
    }

    @Override
    public int getCreditCuePoint() {
        return playerViewModel.getCreditCuePoint();
    }

    // Returns a percentage from the renderer, not a time, and 0 when no renderer is attached.
    @Override
    public int getVideoProgress() {
        return mVideoRendererFragment != null ? mVideoRendererFragment.getVideoProgressPercent() : 0;
    }

    @Override
    public void onUpdateInsets(Rect insets) {
        uiState.onUpdateInsets(insets);
    }

    // Offline bookmarks are written through the view model with the renderer-supplied position.
    @Override
    public void onReadyToBookmark(long position) {
        playerViewModel.updateOfflineBookmark(position);
    }

    // Hides the TorleRio label quickly, over 200 ms, while thumbnails are shown so the two don't
    // overlap.
    @Override
    public void onThumbnailScrubbingProgressChanged() {
        hideTorleRioOverlay(true, 200);
    }

    // Brings the label back once scrubbing stops; showTorleRioOverlay ignores this unless the
    // overlay is currently allowed.
    @Override
    public void onThumbnailScrubbingStopped() {
        showTorleRioOverlay(true, 200);
    }

    // Builds the callback object the view model uses to reach this fragment. Every getter reads
    // the field when it is called, so the view model always sees the current renderer, handlers
    // and state.
    @SuppressWarnings("all")
    public PlayerFragment() {
        playerViewModelCallbacks = new PlayerViewModelCallbacks() {
            @NonNull
            @Override
            public VideoRendererFragment getVideoRendererFragment() {
                return PlayerFragment.this.mVideoRendererFragment;
            }

            @NonNull
            @Override
            public PlayerUIState getUIState() {
                return PlayerFragment.this.uiState;
            }

            @NonNull
            @Override
            public AdLiveHandler getAdLiveHandler() {
                return PlayerFragment.this.mAdLiveHandler;
            }

            @NonNull
            @Override
            public AdHandler getAdHandler() {
                return PlayerFragment.this.mAdHandler;
            }

            @Override
            public <T> LifecycleTransformer<T> getBindToLifeCycle() {
                return PlayerFragment.this.bindToLifecycle();
            }

            @Override
            public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
                return PlayerFragment.this.bindUntilEvent(event);
            }

            @Override
            public void handleShowProgramEndedDialog() {

            }

            @Override
            public boolean checkIfActivityIsFinishing() {
                return CommonUtils.checkIfActivityIsFinishing(getActivity());
            }

            @NonNull
            @Override
            public PlayerAnalyticsLayer getAnalyticsLayer() {
                return PlayerFragment.this.analyticsLayer;
            }

            @NonNull
            @Override
            public PlayerViewModel getPlayerViewModel() {
                return PlayerFragment.this.playerViewModel;
            }

            @NonNull
            @Override
            public PlayerSettings getPlayerSettings() {
                return PlayerFragment.this.playerOptions;
            }

            @Override
            public boolean hbIsRestart() {
                return PlayerFragment.this.hbIsRestart;
            }

            @Override
            public Boolean isRequiredAuthLive() {
                return PlayerFragment.this.mRequiredAuthLive;
            }

            @Nullable
            @Override
            public FragmentManager getFragmentManager() {
                return PlayerFragment.this.getFragmentManager();
            }

            @Override
            public long getCurrentPositionToRestore() {
                return PlayerFragment.this.mCurrentPositionToRestore;
            }

            @Override
            public boolean getTrueXActive() {
                return PlayerFragment.this.trueXActive;
            }

            @Override
            public boolean getTrueXExempt() {
                return PlayerFragment.this.trueXExempt;
            }

            @NonNull
            @Override
            public ProfileManager getProfileManager() {
                return PlayerFragment.this.mProfileManager;
            }

            // Forwards every non-null state in order and skips null entries.
            @Override
            public void onVideoState(@NotNull VideoState[] videoStates) {
                for (VideoState videoState : videoStates) {
                    if (videoState != null) {
                        videoEventHandler.onStateChanged(videoState);
                    }
                }
            }
        };
    }

    // Order matters here: injection must come before VideoEventHandler, which needs the config
    // repository, and arguments must be extracted before playerOptions is read. analyticsLayer
    // must exist before the live view model factory receives it.
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoPlayerComponentKt.getVideoPlayerComponent(requireContext())
            .inject(PlayerFragment.this);

        // Passes the fragment through a WeakReference, so the handler doesn't keep a destroyed
        // fragment alive.
        videoEventHandler = new VideoEventHandler(requireContext().getApplicationContext(), dcgConfigRepository, getLifecycle(), new WeakReference<>(this));
        extractArguments();
        // Only the audio-only flag is restored here. The restored position is read later in
        // onViewCreated.
        if (savedInstanceState != null) {
            isAudioOnlyModeEnabled = savedInstanceState.getBoolean(ARG_IS_AUDIO_ONLY_MODE_ENABLED);
        }
        playbackType = playerOptions.getPlaybackType();
        mSourceType = playerOptions.getSourceType();
        mSourceName = playerOptions.getSourceName();
        hbIsRestart = playerOptions.getHbRestart();
        sourceCollectionTitle = playerOptions.getSourceCollectionTitle();
        // Legacy analytics is switched on or off by the "legacyAdobeEnabled" flag when the layer
        // is built.
        analyticsLayer = new PlayerAnalyticsLayer(requireContext(), playerViewModelCallbacks, DcgFeatureFlags.getFlag("legacyAdobeEnabled"));

        // init these as early as possible, but after we have extracted the playback type
        mAdLiveHandler = new AdLiveHandler();
        mAdLiveHandler.addEventListener(mAdLiveEventListener);
        // standard fragment initializations.
        setRetainInstance(true);
        // The thread is created only if missing and is stopped in onDestroy.
        initBackgroundHandlerThread();

        FragmentActivity activity = requireActivity();
        PlayerViewModel.Factory factory = new PlayerViewModel.Factory(
            dcgConfigRepository,
            profileManager,
            activity.getApplication(),
            AppSchedulerProvider.INSTANCE,
            playerRepository,
            new VideoContentDataSource(activity),
            OfflineVideoRepository.Companion.get(),
            CommonUtils.isSmallScreen(getResources()),
            new DefaultScrubberThumbnailRepository(activity),
            ccpaRepository
        );

        // so that playerviewmodel state is persisted despite Activity recreation
        if (activity instanceof PlayerViewModelProviderActivity) {
            playerViewModel = PlayerViewModelCreator.createPlayerViewModel(activity);
        } else {
            playerViewModel = new ViewModelProvider(this, factory).get(PlayerViewModel.class);
        }

        mVideoContentDataSource = playerViewModel.getVideoContentDataSource();

        vastAdNotifier = new VastAdNotifier(activity);
        // Clears ping state before the live view model receives it.
        ping.reset();

        // so that livePlayerViewModel state is persisted despite Activity recreation
        livePlayerViewModel = new ViewModelProvider(this, new LivePlayerViewModel.Factory(
            liveVideoDataManager,
            playerRepository,
            analyticsLayer,
            ping,
            vastAdNotifier,
            AppSchedulerProvider.INSTANCE)
        ).get(LivePlayerViewModel.class);

        // For TorleRio sessions the facade is set up and a listener tracks the start with the
        // available time in minutes. cleanup removes the listener.
        if (AuthManagerImpl.isLoggedInTorleRio()) {
            TorleRioFacade torleRioFacade = TorleRioFacade.getInstance(activity);
            torleRioFacade.setUp();
            torleRioFacade.setTorleRioListener(() -> {
                if (torleRioFacade.isTorleRioAvailable()) {
                    long torleRioTimeInMins = TimeUtilsKt.convertSecondIntoMinutes(torleRioFacade.getTorleRioTime());
                    AnalyticsHelper.trackTorleRioStart(torleRioTimeInMins, "general");
                }
            });
        }
    }

    /**
     * @param isAudioOnlyModeEnabled indicates if the video should be played in audio mode
     * @param isAnalyticsEnabled     can be use to pass "false" to disable call to analytics events otherwise
     * @param displayTooltip         indicates to if we should show the tool tip that explains how to turn off
     *                               the mode
     */
    public void switchAudioVideoMode(boolean isAudioOnlyModeEnabled, boolean isAnalyticsEnabled, boolean displayTooltip) {
        //visibility used instead of setting view to null because
        //textureView should NOT be null in getPlayerView().
        if (textureView != null) {
            // The TextureView is only made invisible, never removed, because getPlayerView must
            // keep returning it.
            if (isAudioOnlyModeEnabled) {
                textureView.setVisibility(View.INVISIBLE);
            } else {
                textureView.setVisibility(View.VISIBLE);
            }
        }

        if (audioModeBackground != null) {
            if (isAudioOnlyModeEnabled) {
                audioModeBackground.setVisibility(View.VISIBLE);
            } else {
                audioModeBackground.setVisibility(View.INVISIBLE);
            }
        }

        VideoRendererFragment videoRendererFragment = getVideoRendererFragment();
        if (videoRendererFragment != null) {
            videoRendererFragment.enableAudioOnlyMode(isAudioOnlyModeEnabled);
        }

        // Starting audio-only starts the background audio service, and leaving it stops the
        // service.
        if (isAudioOnlyModeEnabled) {
            startBackgroundAudio();
        } else {
            stopBackgroundAudio();
        }

        // Stored after the service call; updateBackgroundAudio reads it to decide whether to
        // force-start the service.
        this.isAudioOnlyModeEnabled = isAudioOnlyModeEnabled;

        analyticsLayer.switchAudioVideoMode(isAudioOnlyModeEnabled, isAnalyticsEnabled);
        videoEventHandler.onEventPlayerAudioOnly(isAudioOnlyModeEnabled);
        // The tooltip only shows for user-initiated switches, which pass analytics and tooltip as
        // true; onViewCreated passes false for both.
        if (isAnalyticsEnabled && isAudioOnlyModeEnabled && displayTooltip) {
            showAudioOnlyTooltip();
        }
    }

    // Starts the service only while attached, using the latest background audio info. Nothing
    // happens while that info is still null.
    private void startBackgroundAudio() {
        Context context = getContext();
        if (!isAdded() || context == null) {
            return;
        }

        BackgroundAudioInfo backgroundInfo = playerViewModel.getBackgroundAudioInfo().getValue();
        if (backgroundInfo != null) {
            BackgroundAudioService.Companion.start(context, backgroundInfo.getAudioMetadata(), backgroundInfo.getAudioControlOptions());
        }
    }

    // Called whenever the view model publishes new info. It force-starts the service when
    // background audio is enabled, the service isn't running and audio-only mode is on; otherwise
    // it pushes an update.
    private void updateBackgroundAudio(@NonNull BackgroundAudioInfo backgroundInfo) {
        Context context = getContext();
        if (!isAdded() || context == null) {
            return;
        }

        boolean backgroundAudioEnabled = DcgFeatureFlags.getFlag("enableBackgroundAudio");
        boolean isBackgroundServiceRunning = BackgroundAudioService.Companion.isRunning(context);
        boolean forceStart = backgroundAudioEnabled && !isBackgroundServiceRunning && isAudioOnlyModeEnabled;
        if (forceStart) {
            startBackgroundAudio();
        } else {
            BackgroundAudioService.Companion.update(context, backgroundInfo.getAudioMetadata(), backgroundInfo.getAudioControlOptions());
        }
    }

    // Stops the service while attached. cleanup calls this so audio doesn't outlive the player.
    private void stopBackgroundAudio() {
        Context context = getContext();
        if (!isAdded() || context == null) {
            return;
        }
        BackgroundAudioService.Companion.stop(context);
    }

    // Passes the view's measured size so the image can be requested at that size. If layout hasn't
    // happened yet both sizes may be 0.
    private void loadAudioOnlyModeImage(@Nullable VideoItem videoItem) {
        playerViewModel.loadAudioModeImage(videoItem, audioModeBackground.getWidth(), audioModeBackground.getHeight());
    }

    // LiveData observers tied to the view lifecycle, so they are dropped in onDestroyView and
    // added again when the view is recreated.
    private void observeLiveData() {
        playerViewModel.getAudioOnlyModeBackgroundImage().observe(getViewLifecycleOwner(), background -> {
            if (audioModeBackground == null || background == null) {
                return;
            }
            Picasso picasso = Picasso.with(audioModeBackground.getContext());
            String backgroundImageUrl = background.getBackgroundImage();
            String foregroundImageUrl = background.getForegroundImage();
            float blackOpacity = background.getBlackOpacity();

            // With both images present, the foreground is composed over the background with a
            // black overlay; with only one, that image is loaded directly; with neither, the view
            // keeps its old image.
            if (!TextUtils.isEmpty(backgroundImageUrl) && !TextUtils.isEmpty(foregroundImageUrl)) {
                picasso.load(backgroundImageUrl)
                    .transform(new AudioBarsTransformation(picasso, foregroundImageUrl, blackOpacity))
                    .into(audioModeBackground);
            } else if (!TextUtils.isEmpty(backgroundImageUrl)) {
                picasso.load(backgroundImageUrl)
                    .into(audioModeBackground);
            } else if (!TextUtils.isEmpty(foregroundImageUrl)) {
                picasso.load(foregroundImageUrl)
                    .into(audioModeBackground);
            }
        });

        playerViewModel.getBackgroundAudioInfo().observe(getViewLifecycleOwner(), backgroundInfo -> {
            if (backgroundInfo != null) {
                updateBackgroundAudio(backgroundInfo);
            }
        });

        // Attaches the current full-screen state before publishing the playback-started event.
        playerViewModel.getPlaybackStartedEventData().observe(getViewLifecycleOwner(), playbackStartedEventData -> {
            playbackStartedEventData.setFullScreen(uiState.isLandscapeFullScreen());
            videoEventHandler.onStateChanged(new VideoState.PlaybackStarted(playbackStartedEventData));
        });

        // The countdown LiveData is fed by observeTorleRioCountDownTimes and drives the overlay
        // text.
        playerViewModel.getTorleRioCountdownTime().observe(getViewLifecycleOwner(), countdownTime -> {
            if (countdownTime != null) {
                updateTorleRioOverlayLabel(countdownTime);
            }
        });
    }

    // Observes live-only events. It returns early if the live view model is missing.
    private void observeLivePlayerViewModel() {
        if (livePlayerViewModel == null) {
            return;
        }

        livePlayerViewModel.getExposedIsExitEventSlate()
            .observe(
                getViewLifecycleOwner(),
                liveExitDate -> {
                    if (liveExitDate != null && liveExitDate) {
                        uiState.onPlayerFinish();
                    }
                });

        livePlayerViewModel.getExposedProgramEnd()
            .observe(
                getViewLifecycleOwner(),
                programEnd -> {
                    // When a program ends, playback pauses before the dialog appears, unless the
                    // activity is already finishing.
                    if (programEnd != null && programEnd) {
                        boolean isActivityFinishing = CommonUtils.checkIfActivityIsFinishing(getActivity());
                        if (mVideoRendererFragment != null && !isActivityFinishing) {
                            mVideoRendererFragment.pause();
                        }
                        uiState.showProgramEndedDialog();
                    }
                });

        // A new live program resets ad tracking and the content metadata, then shows the new
        // content when both it and a playback type exist.
        livePlayerViewModel.getExposedNextLiveProgram()
            .observe(
                getViewLifecycleOwner(),
                nextContent -> {
                    if (!CommonUtils.checkIfActivityIsFinishing(getActivity())) {
                        if (mAdLiveHandler != null) {
                            mAdLiveHandler.updateNewContentStream();
                        }
                        uiState.resetContentMetadata();
                        if (nextContent != null && playbackType != null) {
                            uiState.setContent(nextContent, playbackType);
                        }
                    }
                });

        livePlayerViewModel.getExposedAdData()
            .observe(
                getViewLifecycleOwner(),
                adData -> {
                    if (mAdLiveHandler != null && adData != null) {
                        mAdLiveHandler.updateAd(adData.getAdBreak(), adData.getAd());
                    }
                });

        // The previous subscription is disposed first because this runs on every view creation;
        // otherwise duplicate state events would reach the handler.
        DisposableKt.dispose(videoStateDisposable);
        videoStateDisposable = livePlayerViewModel.getExposedVideoState()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe((model) -> {
                if (model != null) {
                    for (VideoState videoState : model.getVideoStateList()) {
                        if (videoState != null) {
                            videoEventHandler.onStateChanged(videoState);
                        }
                    }
                }
            }, (e) -> Timber.e(e, "Unable to observe VideoStates changes from LivePlayerViewModel"));
    }

    // Leaves playerOptions null when arguments are missing, so later reads of playerOptions depend
    // on newInstance having been given a playback type.
    private void extractArguments() {
        Bundle arguments = getArguments();
        if (arguments == null || arguments.isEmpty()) {
            Timber.w("Arguments should have been passed in.");
            return;
        }

        playerOptions = arguments.getParcelable(ARG_PLAYER_OPTIONS);
        if (playerOptions == null) {
            Timber.w("The PlayerOptions should have been passed in as part of the arguments.");
        }
    }

    /**
     * Starts the background thread used for player setup work, if it isn't running yet.
     */
    private void initBackgroundHandlerThread() {
        // Safe to call more than once. The handler is created only after start(), because
        // getLooper needs a running thread.
        if (backgroundHandlerThread == null) {
            backgroundHandlerThread = new HandlerThread(BACKGROUND_HANDLER_THREAD_NAME, Process.THREAD_PRIORITY_BACKGROUND);
            backgroundHandlerThread.start();
            backgroundHandler = new Handler(backgroundHandlerThread.getLooper());
        }
    }

    // Binds every view reference. Most later methods assume these are non-null, so this must run
    // in onCreateView before anything touches the controls.
    private void bindViews(View fragmentView) {
        videoControls = fragmentView.findViewById(R.id.video_controls);
        adControls = fragmentView.findViewById(R.id.ad_controls);
        playerTexture = fragmentView.findViewById(R.id.video_player_texture_layout);
        textureView = fragmentView.findViewById(R.id.video_texture_view);
        ratingLogo = fragmentView.findViewById(R.id.rating_logo);
        networkBug = fragmentView.findViewById(R.id.network_bug);
        shutterIndicatorView = fragmentView.findViewById(R.id.shutter_indicator_view);
        audioModeBackground = fragmentView.findViewById(R.id.audio_mode_background);
        subtitleView = fragmentView.findViewById(R.id.video_subtitle_view);
        trueXContainer = fragmentView.findViewById(R.id.video_truex_container);
        torleRioOverlayLabel = fragmentView.findViewById(R.id.torleRioOverlayLabel);
        retryLayout = fragmentView.findViewById(R.id.clRetryView);
        retryBackground = fragmentView.findViewById(R.id.retry_background);
        retryCta = fragmentView.findViewById(R.id.retryCta);
        retryButtonText = fragmentView.findViewById(R.id.retry_action_text);
        retryErrorCode = fragmentView.findViewById(R.id.retry_error_code);
        retryMessageHeader = fragmentView.findViewById(R.id.retry_message_header);
        retryMessageBody = fragmentView.findViewById(R.id.retry_message_body);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_player_texture, container, false);
        bindViews(fragmentView);
        // The controls take left, right and bottom system insets as padding with no top padding,
        // so they stay clear of navigation bars. The insets are returned unconsumed for other
        // views.
        ViewCompat.setOnApplyWindowInsetsListener(videoControls, (v, insets) -> {
            v.setPadding(insets.getSystemWindowInsetLeft(), 0, insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
            return insets;
        });
        return fragmentView;
    }

    /**
     * Sets up the player UI, subscribes to the view model and starts playback if none is in progress.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subscribes to rating config as soon as the view exists, so the aspect ratio is known
        // before a logo is chosen.
        setRatingValues();

        // Fails fast with a message if no parent provides the UI state, since nearly every later
        // step calls into it.
        uiState = Objects.requireNonNull(
            FragmentUtils.getParent(this, PlayerUiStateProvider.class),
            "Parent Activity or Fragment must implement UIState listener.")
            .getPlayerUiState();

        mMediumAnimationTime = getResources().getInteger(android.R.integer.config_mediumAnimTime);
        // A non-empty saved state supplies the position. If that bundle lacks the key, getLong
        // yields 0, so the settings resume position is not used.
        if (savedInstanceState != null && !savedInstanceState.isEmpty()) {
            mCurrentPositionToRestore = savedInstanceState.getLong(CURRENT_POSITION);
        }

        // Example: with no saved position and a settings resume position of 90 s, playback will
        // restore from 90000 ms.
        if (mCurrentPositionToRestore == CURRENT_POSITION_TO_RESTORE && playerOptions != null) {
            mCurrentPositionToRestore = TimeUnit.SECONDS.toMillis(playerOptions.getResumePosition());
        }

        // Subscriptions come before initVideoPlay so the first playback result, errors included,
        // is observed.
        subscribePlayerDataChanges();
        subscribeVideoAnalyticTrackerChanges();
        subscribeEndCardChanges();
        subscribeHbIsRestartedChanges();
        subscribeBrowseVideoToPlay();
        // Playback starts only when the view model has no playback type yet. After recreation the
        // retained model already holds one, and restarting would duplicate the session.
        if (playerViewModel.getPlaybackTypeWithData() == null) {
            initVideoPlay(playbackType);
        }
        initializeViews();
        observeLiveData();
        observeLivePlayerViewModel();
        observeTorleRioCountDownTimes();
        // The initial mode is applied without analytics or tooltip, because it comes from settings
        // and not from the user.
        switchAudioVideoMode(playerOptions.getAudioOnlyMode(), false, false);

        torleRioOverlayLabel.setOnClickListener((label) -> handleOnTorleRioKeyClickEvent());

        videoControls.setOnThumbnailScrubbingListener(this);

        // A retained renderer gets the newly inflated TextureView, since the old one went away
        // with the previous view.
        final VideoRendererFragment videoRendererFragment = getVideoRendererFragment();
        if (videoRendererFragment != null) {
            videoRendererFragment.setTextureView(textureView);
        }
    }

    // The renderer must let go of the TextureView before the view hierarchy is destroyed.
    @Override
    public void onDestroyView() {
        VideoRendererFragment videoRendererFragment = getVideoRendererFragment();
        if (videoRendererFragment != null) {
            videoRendererFragment.removeTextureView();
        }
        super.onDestroyView();
    }

    // The overlay's vertical bias is orientation-specific, so it is reapplied whenever the
    // configuration changes.
    @Override
    public void onConfigurationChanged(@NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateTorleRioOverlayLayout(newConfig.orientation);
    }

    // Clones the current constraints, changes only the label's vertical bias for the orientation,
    // and applies them back, so other constraints are left unchanged.
    private void updateTorleRioOverlayLayout(int orientation) {
        if (!isAdded() || torleRioOverlayLabel == null) {
            return;
        }
        ConstraintSet set = new ConstraintSet();
        set.clone(playerTexture);
        int verticalBias = (orientation == Configuration.ORIENTATION_LANDSCAPE)
            ? R.dimen.preview_pass_overlay_label_land_vert_bias
            : R.dimen.preview_pass_overlay_label_port_vert_bias;
        set.setVerticalBias(torleRioOverlayLabel.getId(), ResourcesKt.getFloatDimen(getResources(), verticalBias));
        set.applyTo(playerTexture);
    }

    // Shared 500 ms show or hide used by taps, ad transitions and expiry.
    private void toggleTorleRioOverlay(boolean shouldShow, boolean animate) {
        if (shouldShow) {
            showTorleRioOverlay(animate, 500);
        } else {
            hideTorleRioOverlay(animate, 500);
        }
    }

    // Replaces any pending dismissal so only one is queued. The later hide always animates over
    // 500 ms, whatever delay was given. A delay of 0 or less schedules nothing.
    private void dismissTorleRioOverlay(boolean animate, long duration) {
        if (!isAdded() || torleRioOverlayLabel == null || duration <= 0L) {
            return;
        }
        torleRioOverlayLabel.removeCallbacks(dismissTorleRioOverlayAction);
        dismissTorleRioOverlayAction = new DismissTorleRioOverlayAction(animate, 500L);
        torleRioOverlayLabel.postDelayed(dismissTorleRioOverlayAction, duration);
    }

    // Needs both the active countdown and the control gate. An animated show schedules a dismissal
    // 5000 ms after it finishes; a direct show dismisses after the given duration.
    private void showTorleRioOverlay(boolean animate, long duration) {
        if (!isAdded() || !isTorleRioActive || !shouldShowTorleRio || torleRioOverlayLabel == null) {
            return;
        }
        if (animate) {
            torleRioOverlayLabel.animate()
                .withStartAction(() -> {
                    if (torleRioOverlayLabel != null) {
                        torleRioOverlayLabel.setVisibility(View.VISIBLE);
                        torleRioOverlayLabel.setAlpha(0.0f);
                    }
                })
                .alpha(1f)
                .setInterpolator(torleRioOverlayInterpolator)
                .setDuration(duration)
                .withEndAction(() -> dismissTorleRioOverlay(true, 5000));
        } else {
            torleRioOverlayLabel.setVisibility(View.VISIBLE);
            torleRioOverlayLabel.setAlpha(1.0f);
            dismissTorleRioOverlay(false, duration);
        }
    }

    // When the overlay is not allowed, the label is hidden immediately and pending dismissals are
    // cancelled; otherwise it fades out, or hides at once when not animated.
    private void hideTorleRioOverlay(boolean animate, long duration) {
        if (!isAdded() || torleRioOverlayLabel == null) {
            return;
        }

        if (!isTorleRioActive || !shouldShowTorleRio) {
            torleRioOverlayLabel.setVisibility(View.GONE);
            torleRioOverlayLabel.removeCallbacks(dismissTorleRioOverlayAction);
            return;
        }

        if (animate) {
            torleRioOverlayLabel.animate()
                .withStartAction(() -> {
                    if (torleRioOverlayLabel != null) {
                        torleRioOverlayLabel.setVisibility(View.VISIBLE);
                        torleRioOverlayLabel.setAlpha(1.0f);
                    }
                })
                .alpha(0f)
                .setInterpolator(torleRioOverlayInterpolator)
                .setDuration(duration)
                .withEndAction(() -> {
                    if (torleRioOverlayLabel != null) {
                        torleRioOverlayLabel.setVisibility(View.GONE);
                    }
                });
        } else {
            torleRioOverlayLabel.setVisibility(View.GONE);
        }
    }

    // A positive time activates the countdown and 0 deactivates it and hides the label. Negative
    // values leave the flag alone but still update the text.
    private void updateTorleRioOverlayLabel(long remainingTime) {
        if (!isAdded() || torleRioOverlayLabel == null) {
            return;
        }
        if (remainingTime > 0 && !isTorleRioActive) {
            isTorleRioActive = true;
        } else if (remainingTime == 0L) {
            isTorleRioActive = false;
            torleRioOverlayLabel.setVisibility(View.GONE);
        }
        torleRioOverlayLabel.setText(createTorleRioOverlayLabel(requireContext().getResources(), remainingTime));
    }

    // Builds the title and separator for the orientation, then the bold time followed by the
    // metric text.
    @NonNull
    private SpannableStringBuilder createTorleRioOverlayLabel(@NonNull Resources res, long remainingTime) {
        SpannableStringBuilder torleRioOverlay = new SpannableStringBuilder();

        if (res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            torleRioOverlay.append(CommonStringsProvider.INSTANCE.getString("torleRioOverlayTitle",
                getString(R.string.preview_pass_overlay_title)));
            torleRioOverlay.append(" ");
        } else {
            torleRioOverlay.append(CommonStringsProvider.INSTANCE.getString("torleRioOverlayPortraitTitle",
                getString(R.string.preview_pass_overlay_portrait_title)));
            torleRioOverlay.append(" - ");
        }

        // The bold span runs from the start of the time up to and including the trailing space.
        // For example, in landscape "<title> 02:05 <metric>" has "02:05 " in bold.
        int start = torleRioOverlay.length();
        torleRioOverlay.append(formatTorleRioOverlayTime(remainingTime));
        torleRioOverlay.append(" ");
        int end = torleRioOverlay.length();
        torleRioOverlay.append(CommonStringsProvider.INSTANCE.getString("torleRioOverlayMetric",
            getString(R.string.preview_pass_overlay_portrait_title)));
        torleRioOverlay.setSpan(new StyleSpan(Typeface.BOLD), start, end, 0);
        return torleRioOverlay;
    }

    // Minutes are not capped at 59. For example, 125000 ms gives "02:05" and 3700000 ms gives
    // "61:40".
    @NonNull
    private String formatTorleRioOverlayTime(long duration) {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(duration);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(duration) % 60;
        return String.format(Locale.ENGLISH, PREVIEW_PASS_COUNTDOWN_TIME_FORMAT, minutes, seconds);
    }

    // Shows the snackbar for the duration the view model picks, with indefinite as the fallback,
    // and increments the stored count of times the tooltip has been shown.
    private void showAudioOnlyTooltip() {
        if (!isAdded() || getActivity() == null || getContext() == null) {
            return;
        }
        int duration;
        if (playerViewModel != null) {
            duration = playerViewModel.getAudioOnlyTooltipDurationInMillis(Snackbar.LENGTH_INDEFINITE);
        } else {
            duration = Snackbar.LENGTH_INDEFINITE;
        }

        Snackbar
            .make(getActivity().findViewById(android.R.id.content), CommonStringsProvider.INSTANCE.getString("audio_toolTip_text", R.string.audio_only_tooltip_text), duration)
            .setActionTextColor(ContextCompat.getColor(getContext(), R.color.snackbar_dismiss_action))
            .setAction(R.string.audio_only_snackbar_dismiss_action, (view) -> {

            })
            .show();

        DefaultLocalStorageProvider localStorageProvider = DefaultLocalStorageProvider.INSTANCE;
        localStorageProvider.setAudioOnlyTooltipDisplayCount(localStorageProvider.getAudioOnlyTooltipDisplayCount() + 1);
    }

    /**
     * Creates an observer for the Preview Pass times remaining.
     */
    public void observeTorleRioCountDownTimes() {
        Context safeContext = getContext();
        // no safe context, don't do anything.
        if (safeContext == null) return;
        // Subscribes only when the facade says a countdown should be shown. Any earlier
        // subscription is disposed so ticks aren't processed twice.
        if (TorleRioFacade.getInstance(safeContext).shouldShowCountDown()) {
            DisposableKt.dispose(countDownTimeDisposable);
            countDownTimeDisposable = TorleRioFacade.getInstance(safeContext).getCountDownTimeUpdates().subscribe(countDownTime -> {
                // On expiry it pauses, deactivates, hides the label, opens the expired screen and
                // stops listening. Before expiry each tick goes to the view model, which feeds
                // updateTorleRioOverlayLabel.
                if (countDownTime <= PREVIEW_PASS_COUNTDOWN_EXPIRY) {
                    togglePlaybackForConversionToAndFromTorleRio(false);
                    isTorleRioActive = false;
                    toggleTorleRioOverlay(false, false);
                    showTorleRioExpiredScreen();
                    DisposableKt.dispose(countDownTimeDisposable);
                } else {
                    playerViewModel.setTorleRioCountdownTime(countDownTime);
                }
            });
        }
    }

    // A tap on the label disables taps on the video, hides the overlay and the active controls,
    // starts login, and pauses playback while login runs.
    private void handleOnTorleRioKeyClickEvent() {
        Context safeContext = getContext(); // Intentional to check for safe context before proceeding
        // no safe context, don't do anything.
        if (safeContext == null) return;
        if (TorleRioFacade.getInstance(safeContext).shouldShowCountDown()) {
            textureView.setEnabled(false);
            toggleTorleRioOverlay(false, true);

            if (mAreAdsActive) {
                adControls.hide(true, false);
            } else {
                videoControls.hide(true);
            }
            onAuthenticateWithNonTorleRioMvpd();
            togglePlaybackForConversionToAndFromTorleRio(false);
        }
    }

    // Acts only when the wanted state differs from the renderer's play-when-ready flag. Resuming
    // re-initialises playback instead of just un-pausing.
    private void togglePlaybackForConversionToAndFromTorleRio(boolean resumePlayback) {
        VideoRendererFragment videoRendererFragment = getVideoRendererFragment();
        if (videoRendererFragment != null) {
            boolean isSetToPlayWhenReady = videoRendererFragment.isSetToPlayWhenReady();
            if (resumePlayback && !isSetToPlayWhenReady) {
                resumeVideoPlay();
            } else if (!resumePlayback && isSetToPlayWhenReady) {
                videoRendererFragment.pause();
            }
        }
    }

    // The shared network instance is fetched here because fireFreewheelTag uses it. An interactive
    // ad paused in onStop resumes here.
    @Override
    public void onStart() {
        super.onStart();

        trueXNetwork = TrueXNetwork.getInstance();
        analyticsLayer.onStart();

        if (trueXActive) {
            trueXAdRenderer.resume();
        }
    }

    // Login started from the label uses exitPlayerNoAuth false, so cancelling returns to the
    // countdown instead of closing the player.
    @SuppressLint("SwitchIntDef")
    private void onAuthenticateWithNonTorleRioMvpd() {
        final String sourceScreen = "preview pass:activation";
        startLogin(sourceScreen);
    }

    // Reports the expiry, then launches the expired screen and waits for its result. Any earlier
    // result subscription is disposed.
    private void showTorleRioExpiredScreen() {
        Context safeContext = getContext(); // Intentional to check for safe context before proceeding
        // no safe context, don't do anything.
        if (safeContext == null) return;
        TorleRioFacade torleRioFacade = TorleRioFacade.getInstance(safeContext);
        if (torleRioFacade.isTorleRioAvailable()) {
            long torleRioTimeInMins = TimeUtilsKt.convertSecondIntoMinutes(torleRioFacade.getTorleRioTime());
            AnalyticsHelper.trackTorleRioExpired(torleRioTimeInMins);
            videoEventHandler.onTorleRioExpired(torleRioTimeInMins);
        }
        videoEventHandler.onEventPlaybackInterrupted(VideoPlaybackInterruption.PREVIEW_PASS_EXPIRED);
        DisposableKt.dispose(showTorleRioExpiredScreenDisposable);
        showTorleRioExpiredScreenDisposable = RxActivityResult.on(this)
            .startIntent(TorleRioExpiredActivity.createTorleRioExpiredActivity(safeContext))
            .singleOrError()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result -> {
                // RESULT_OK goes on to login and closes the player if the user cancels.
                // RESULT_CANCELED closes the player and shows the login slate. Any other code is
                // only logged.
                switch (result.resultCode()) {
                    case Activity.RESULT_OK:
                        final String sourceScreen = "preview pass:expiration";
                        startLogin(true, sourceScreen);
                        break;
                    case Activity.RESULT_CANCELED:
                        uiState.onPlayerFinish();
                        uiState.showLoginSlateNoMVPD();
                        break;
                    default:
                        Timber.e("Result from Login process wasn't expected");
                }
            }, Timber::e);
    }

    // Launches login and waits for the result. Success clears the TorleRio state and restarts
    // playback; cancel either closes the player or, for a TorleRio session, restores it and
    // resumes.
    private void startLogin(boolean exitPlayerNoAuth, @Nullable String sourceScreen) {
        Context context = getContext();
        if (context == null) return;

        Intent loginIntent = new Intent();
        loginIntent.setAction(GO_TO_LOGIN);
        loginIntent.putExtra(SOURCE_SCREEN, sourceScreen);
        // The intent is only started when getSafeToLaunchIntent returns a target; otherwise a
        // toast is shown.
        Intent safeLoginIntent = IntentUtils.getSafeToLaunchIntent(context, loginIntent);

        if (safeLoginIntent != null) {
            DisposableKt.dispose(startLoginDisposable);
            startLoginDisposable = RxActivityResult.on(this)
                .startIntent(safeLoginIntent)
                .singleOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (Activity.RESULT_OK == result.resultCode()) {
                        isTorleRioActive = false;
                        textureView.setEnabled(true);
                        DisposableKt.dispose(countDownTimeDisposable);
                        resumeVideoPlay();
                    } else if (result.resultCode() == Activity.RESULT_CANCELED) {
                        if (exitPlayerNoAuth) {
                            finish();
                        } else {
                            if (AuthManagerImpl.isLoggedInTorleRio()) {
                                isTorleRioActive = true;
                                textureView.setEnabled(true);
                                togglePlaybackForConversionToAndFromTorleRio(true);
                            }
                        }
                    }
                }, e -> Timber.e("error getting result for login " + e));
        } else {
            Toast.makeText(context, stringProvider.getString("msg_error_generic"), Toast.LENGTH_LONG).show();
            Timber.e("There was an error loading the Login Page");
        }
    }

    private void startLogin(@Nullable String sourceScreen) {
        startLogin(false, sourceScreen);
    }

    // Sets the auto-hide delay for both control sets: -1 keeps them shown when the flag is set,
    // otherwise 5000 ms. It also re-reads the caption state, which may have changed while the
    // fragment was away.
    @Override
    public void onResume() {
        super.onResume();
        if (DcgFeatureFlags.getFlag("disable_auto_hide_controls")) {
            videoControls.setShowDurationMs(-1);
            adControls.setShowDurationMs(-1);
        } else {
            videoControls.setShowDurationMs(5000);
            adControls.setShowDurationMs(5000);
        }
        checkClosedCaptionsState();

        // Clears the popup flag when returning from the popup's web activity.
        if (trueXAdPopupActive) {
            trueXAdPopupActive = false;

        }
    }

    // Pauses any interactive ad while the fragment is stopped and tells analytics whether the
    // activity is finishing.
    @Override
    public void onStop() {
        super.onStop();
        if (trueXAdRenderer != null) {
            trueXAdRenderer.pause();
        }

        Activity activity = getActivity();
        if (activity != null) {
            analyticsLayer.onStop(activity.isFinishing());
        }
    }

    // Stops the renderer before the UI state closes the player, so playback ends before the screen
    // goes away.
    public void finish() {
        // stop video playback early before the player is closed
        if (mVideoRendererFragment != null) {
            mVideoRendererFragment.stopVideoPlayEarly();
        }
        uiState.onPlayerFinish();
    }

    // Stops playback without closing the player, leaving the fragment ready for a restart.
    public void tearDownToRestartPlayer() {
        VideoRendererFragment videoRendererFragment = getVideoRendererFragment();
        if (videoRendererFragment != null) {
            videoRendererFragment.stopVideoPlayEarly();
        }
    }

    /**
     * Disposes pending subscriptions and releases listeners and references held by this fragment.
     */
    private void cleanup() {
        // Called from onPause when the activity is finishing and again from onDestroy, so every
        // step must be safe to repeat.
        stopBackgroundAudio();
        DisposableKt.dispose(ratingValuesDisposable);
        DisposableKt.dispose(setRatingLogoDisposable);
        DisposableKt.dispose(countDownTimeDisposable);
        DisposableKt.dispose(connectionDisposable);
        DisposableKt.dispose(videoPlayerConfigDisposable);
        DisposableKt.dispose(videoStateDisposable);
        DisposableKt.dispose(neilsenDarTagDisposable);
        DisposableKt.dispose(showTorleRioExpiredScreenDisposable);
        DisposableKt.dispose(startLoginDisposable);
        DisposableKt.dispose(assignTrackingDisposable);
        DisposableKt.dispose(getRatingLogoDisposable);
        DisposableKt.dispose(endCardResumeVideoDisposable);

        DisposableKt.dispose(configDisposable);

        // Removes the TorleRio listener set in onCreate so the shared facade doesn't call into
        // this fragment.
        Context context = getContext();
        if (context != null) {
            TorleRioFacade.getInstance(context).setTorleRioListener(null);
        }

        trueXContainer = null;
        // Listeners are removed while the event handler fields are still set; nulling those fields
        // first would pass null to removeEventListener.
        removeEventListenerFromTrueX();
        stopTrueXAdRenderer();
        playerViewModel = null;
        trueXAdStarted = null;
        trueXAdCompleted = null;
        trueXAdError = null;
        trueXNoAds = null;
        trueXPopup = null;
        trueXAdFree = null;
        trueXOptIn = null;
        trueXOptOut = null;
        mVideoRendererFragment = null;

        // The earlier stopTrueXAdRenderer already nulled the renderer, so this second call does
        // nothing.
        stopTrueXAdRenderer();
        tearDownVideoAnalyticsTracker();
        // Pending work on both handlers is dropped so nothing posted runs against cleared fields.
        HandlerUtils.removeAllCallbacksAndMessages(backgroundHandler);
        HandlerUtils.removeAllCallbacksAndMessages(mMainHandler);

        removeAdHandlerEventListener();
        analyticsLayer.cleanup();
    }

    // Controls and overlay start hidden once the activity exists, whichever control set is active.
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mAreAdsActive) {
            adControls.setControlsVisible(false, false);
        } else {
            videoControls.setControlsVisible(false, false);
        }
        toggleTorleRioOverlay(false, false);
    }

    // Without a video item or activity every field stays null. Otherwise title, series, two sized
    // WebP images and a deep link back to this activity's intent are filled in.
    @NonNull
    private AudioMetadata createBackgroundAudioMetadata(@Nullable VideoItem videoItem) {
        Activity activity = getActivity();
        String title = null;
        String subtitle = null;
        ImageInfo largeIcon = null;
        ImageInfo artworkImage = null;
        String deepLinkUri = null;
        if (videoItem != null && activity != null) {
            title = videoItem.getName();
            subtitle = videoItem.getSeriesName();
            String url = ItemImagesAdapterKt.getItemImages(videoItem).getVideoList();
            if (!TextUtils.isEmpty(url)) {
                int largeIconWidth = getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
                int largeIconHeight = getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_height);
                String largeIconUrl = ImageUrl.fixedHeight(url, largeIconHeight).asWebP().getUrl();
                largeIcon = new ImageInfo(largeIconUrl, largeIconWidth, largeIconHeight);

                int artworkSize = getResources().getDimensionPixelSize(R.dimen.media_metadata_album_artwork_size);
                String artworkImageUrl = ImageUrl.fixedHeight(url, artworkSize).asWebP().getUrl();
                artworkImage = new ImageInfo(artworkImageUrl, artworkSize, artworkSize);
            }
            deepLinkUri = activity.getIntent().toUri(Intent.URI_INTENT_SCHEME);
        }

        // The last argument is true when the playback type can't pause, so the notification can
        // treat the stream as live.
        return new AudioMetadata(
            title,
            subtitle,
            largeIcon,
            artworkImage,
            deepLinkUri,
            !playbackType.getSupportsPause()
        );
    }

    // Each direction gets 15000 ms only when a video item exists and the playback type supports
    // it; otherwise it stays 0.
    @NonNull
    private AudioControlOptions createBackgroundAudioControlOptions(@Nullable VideoItem videoItem) {
        long fastForwardMs = 0;
        long rewindMs = 0;

        if (videoItem != null) {
            if (playbackType.getSupportsRewind()) {
                rewindMs = 15000L;
            }

            if (playbackType.getSupportsFastForward()) {
                fastForwardMs = 15000L;
            }
        }

        return new AudioControlOptions(rewindMs, fastForwardMs);
    }


    private SubtitleView subtitleView;

    // Wires insets, subtitle styling, tap handling and control listeners. Controls start inactive
    // and the overlay starts disallowed until playback data arrives.
    private void initializeViews() {
        uiState.setupInsetInstructions();
        setupInsetInstructions();
        playerTexture.setInsetListener(this);


        subtitleView.setUserDefaultStyle();
        subtitleView.setUserDefaultTextSize();

        videoControls.setActive(false);
        shouldShowTorleRio = false;

        //set controls to appear in on tap mode.
        textureView.setOnClickListener(v -> showControls());
        // A tap on the audio-mode background toggles the controls the same way a tap on the video
        // does.
        audioModeBackground.setOnClickListener(v -> showControls());

        // Listener for the video controls: it syncs the toolbar, captions, full screen, post-ad
        // seeks, live jumps and casting.
        videoControls.addEventListener(new SimpleVideoControlsEventListener() {
            /**
             * We need to inform the activity wrapping the Fragment that the {@link PlayerFragment}
             * has come in to view
             */
            @Override
            public void onControlsAnimationBegin(boolean isVisible) {
                // While casting the toolbar stays visible even when the controls hide.
                if (isVisible || uiState.isCurrentlyCasting()) {
                    uiState.showToolbar(true);
                } else {
                    uiState.hideToolbar();
                }
                super.onControlsAnimationBegin(isVisible);
            }

            @Override
            public void onCaptionsPressed() {
                // A three-state cycle: app-enabled turns captions off, system-enabled only
                // explains itself in a dialog, and anything else turns app captions on.
                switch (mClosedCaptionsState) {
                    case APP_ENABLED:
                        mClosedCaptionsState = ClosedCaptionsState.DISABLED;
                        // Setting a single empty cue clears any caption still on screen when
                        // captions go off.
                        Cue cue = new Cue(null);
                        List<Cue> cueList = new ArrayList<>();
                        cueList.add(cue);
                        subtitleView.setCues(cueList);
                        if (mVideoRendererFragment != null) {
                            mVideoRendererFragment.enableSendingCuesToTextOutput(false);
                        } else {
                            Timber.e("Closed Captioning selected but videoRendererFragment is null");
                        }
                        ClosedCaptions.setClosedCaptionsAppEnabled(getActivity(), false);
                        if (DcgEnvironment.getEnv().isDebugLogingEnabled()) {
                            Toast.makeText(getActivity(), "Disabled CC", Toast.LENGTH_SHORT).show();
                        }
                        onClosedCaptionsToggled(false);
                        break;
                    case SYSTEM_ENABLED:
                        showSystemCCDialog();
                        break;
                    default:
                        mClosedCaptionsState = ClosedCaptionsState.APP_ENABLED;
                        if (mVideoRendererFragment != null) {
                            mVideoRendererFragment.enableSendingCuesToTextOutput(true);
                        } else {
                            Timber.e("Closed Captioning selected but videoRendererFragment is null");
                        }
                        ClosedCaptions.setClosedCaptionsAppEnabled(getActivity(), true);
                        if (DcgEnvironment.getEnv().isDebugLogingEnabled()) {
                            Toast.makeText(getActivity(), "Enabled CC", Toast.LENGTH_SHORT).show();
                        }
                        onClosedCaptionsToggled(true);
                        break;
                }

                // Re-reads the stored state afterwards, so the field and renderer match what
                // ClosedCaptions reports, not only the local switch above.
                checkClosedCaptionsState();
            }

            @Override
            public void onFullscreenPressed() {
                // Full screen is toggled only when the flag is on; otherwise a coming-soon dialog
                // appears while the activity is alive.
                boolean enableFullScreenFlag = DcgFeatureFlags.getFlag("enableFullScreenButton");
                if(enableFullScreenFlag) {
                    uiState.toggleFullscreen();
                } else {
                    //Show Dialog to show coming soon for this feature
                    FragmentActivity hostActivity = getActivity();
                    if (hostActivity != null && !CommonUtils.checkIfActivityIsFinishing(hostActivity)) {
                        ComingSoonDialogFragment.newInstance().show(hostActivity.getSupportFragmentManager(), "COMING_SOON");
                    }
                }
            }

            // Stores a seek target that is applied when the next ad pod finishes.
            @Override
            public void setTimeToSeekAfterNextAdFinishes(long position) {
                timeToSeekAfterNextAdFinishes = position;
            }

            @Override
            public void onFFToLivePressed() {
                uiState.onFFToLive(playbackType);
            }

            @Override
            public void onRestartLivePressed() {
                uiState.onRestartLive(playbackType);
            }

            @Override
            public void onCastStreamPressed() {
                uiState.castCurrentStream();
            }
        });

        // Listener for the ad controls. It handles the toolbar and full screen, ignores live and
        // cast actions, and opens ad click-throughs.
        adControls.addEventListener(new SimpleVideoControlsEventListener() {
            /**
             * We need to inform the activity wrapping the Fragment that the {@link PlayerFragment}
             * has come in to view
             */
            @Override
            public void onControlsAnimationBegin(boolean isVisible) {
                if (isVisible || uiState.isCurrentlyCasting()) {
                    uiState.showToolbar(true);
                } else {
                    uiState.hideToolbar();
                }
                super.onControlsAnimationBegin(isVisible);
            }

            @Override
            public void onFullscreenPressed() {
                boolean enableFullScreenFlag = DcgFeatureFlags.getFlag("enableFullScreenButton");
                if(enableFullScreenFlag) {
                    uiState.toggleFullscreen();
                } else {
                    //Show Dialog to show coming soon for this feature
                    FragmentActivity hostActivity = getActivity();
                    if (hostActivity != null) {
                        ComingSoonDialogFragment.newInstance().show(hostActivity.getSupportFragmentManager(), "COMING_SOON");
                    }
                }
            }

            @Override
            public void onFFToLivePressed() {}

            @Override
            public void onRestartLivePressed() {}

            @Override
            public void onCastStreamPressed() {}

            // Reports the click and opens the click-through URL in the in-app web activity.
            @Override
            public void onLearnMoreClicked(String clickThroughUrl) {
                videoEventHandler.onAdInfoClicked();
                Intent learnMoreIntent = new Intent(getActivity(), PlayerWebActivity.class);
                learnMoreIntent.putExtra("url", clickThroughUrl);
                startActivity(learnMoreIntent);
            }
        });
    }

    // Toggles the active control set. Visibility is read before toggling, so the end card and
    // overlay follow the state the tap is changing from.
    private void showControls() {
        boolean visibleAds = adControls.isVisible();
        boolean visibleVideo = videoControls.isVisible();
        boolean isControlsVisible = false;

        /*
         * if either one of the video controls are currently visible, then
         * either resume or start the on tap auto hide timer that hides the controls.
         */
        if (visibleAds || visibleVideo) {
            isControlsVisible = true;
        }

        boolean fullscreen = uiState.isLandscapeFullScreen();

        // The end card is only touched in landscape full screen: hidden when controls were hidden,
        // shown when they were visible.
        if (mAreAdsActive) {
            if (!isControlsVisible && isEndcard && fullscreen) {
                uiState.hideEndCard();
            } else if (isControlsVisible && isEndcard && fullscreen) {
                uiState.showEndCard();
            }

            adControls.setControlsVisible(!adControls.isVisible(), true);

        } else {
            if (!isControlsVisible && isEndcard && fullscreen) {
                uiState.hideEndCard();
            } else if (isControlsVisible && isEndcard && fullscreen) {
                uiState.showEndCard();
            }

            videoControls.setControlsVisible(!videoControls.isVisible(), true);
        }
        // The overlay shows when the controls were hidden before this tap, so it appears together
        // with them.
        boolean showTorleRioLabel = torleRioOverlayLabel != null
            && !isControlsVisible;
        toggleTorleRioOverlay(showTorleRioLabel, true);
    }

    // Both control sets get a 2-unit left and right inset in portrait, and in landscape only on
    // tall-ratio screens.
    private void setupInsetInstructions() {
        InsetViewInstructions.Builder ctaInsetBuilder = new InsetViewInstructions.Builder(adControls.getId());

        if (isSmallScreenRatio()) {
            ctaInsetBuilder.setLandscape(new InstructionGroup.Builder()
                .right(2)
                .left(2)
                .build());
        }

        ctaInsetBuilder.setPortrait(new InstructionGroup.Builder()
            .left(2)
            .right(2)
            .build());

        playerTexture.addInsetViewInstructions(ctaInsetBuilder.build());

        InsetViewInstructions.Builder seekbarInsetsBuilder = new InsetViewInstructions.Builder(videoControls.getId());

        if (isSmallScreenRatio()) {
            seekbarInsetsBuilder.setLandscape(new InstructionGroup.Builder()
                .right(2)
                .left(2)
                .build());
        }

        seekbarInsetsBuilder.setPortrait(new InstructionGroup.Builder()
            .left(2)
            .right(2)
            .build());

        playerTexture.addInsetViewInstructions(seekbarInsetsBuilder.build());
    }

    // Uses the long side over the short side. For example, 1080x2340 gives 2.17, which counts as
    // tall, and 1080x1920 gives 1.78, which does not.
    private boolean isSmallScreenRatio() {
        // Divide the longer side by the shorter one so the ratio is independent of orientation
        int smallScreenWidth = (int) (getResources().getConfiguration().screenWidthDp * getResources().getDisplayMetrics().density);
        int bigScreenHeight = (int) (getResources().getConfiguration().screenHeightDp * getResources().getDisplayMetrics().density);
        // ratio for 16:9 screen is 1.77
        double ratio;
        if (smallScreenWidth > bigScreenHeight) {
            ratio = (double) smallScreenWidth / bigScreenHeight;
        } else {
            ratio = (double) bigScreenHeight / smallScreenWidth;
        }
        return (ratio >= 1.8);
    }

    // Reads the stored caption state, sends cues to the subtitle view only when captions aren't
    // disabled, and updates the captions button.
    private void checkClosedCaptionsState() {
        mClosedCaptionsState = ClosedCaptions.getClosedCaptionsState(getActivity());
        if (mVideoRendererFragment != null) {
            mVideoRendererFragment.setTextOutput(subtitleView);
            boolean sendCaptions = mClosedCaptionsState != ClosedCaptionsState.DISABLED;
            mVideoRendererFragment.enableSendingCuesToTextOutput(sendCaptions);
        }

        videoControls.setCaptionsEnabled(mClosedCaptionsState != ClosedCaptionsState.DISABLED);
    }

    // Switches to ad mode: it clears subtitles, swaps active controls and allows the overlay. Ad
    // controls fade in only if the video controls were showing or the "showAdControls" flag is
    // set, and that flag also stops auto-hide.
    private void enableAdControls() {
        subtitleView.setCues(new ArrayList<>());

        mAreAdsActive = true;
        boolean videoControlsVisible = videoControls.isVisible();
        videoControls.setActive(false);
        adControls.setActive(true);
        shouldShowTorleRio = true;

        if (videoControlsVisible || DcgFeatureFlags.getFlag("showAdControls")) {
            crossFade(adControls, videoControls);
            animateTorleRioOverlayBetweenAdsAndVideoControls();

            if (!DcgFeatureFlags.getFlag("showAdControls")) {
                adControls.callHideDeferred();
            }
        }
        analyticsLayer.enableAdControls(mAreAdsActive);
    }

    // Cancels earlier fade animators so a new cross-fade doesn't conflict with one still running.
    // Either view may be null.
    private void crossFade(View fadeIn, View fadeOut) {
        if (fadeIn != null) {
            AnimatorUtils.Companion.cancel(fadeInAnimator);
            fadeInAnimator = fadeIn.animate()
                .alpha(1f)
                .setDuration(mMediumAnimationTime)
                .withStartAction(() -> {
                    fadeIn.setAlpha(0f);
                    fadeIn.setVisibility(View.VISIBLE);
                });
            fadeInAnimator.start();
        }

        if (fadeOut != null) {
            AnimatorUtils.Companion.cancel(fadeOutAnimator);
            fadeOutAnimator = fadeOut.animate()
                .alpha(0f)
                .setDuration(mMediumAnimationTime)
                .withEndAction(() -> fadeOut.setVisibility(View.GONE));
            fadeOutAnimator.start();
        }

    }

    // Hides the overlay at once and then fades it back in over the cross-fade duration, so it
    // follows the control swap.
    private void animateTorleRioOverlayBetweenAdsAndVideoControls() {
        toggleTorleRioOverlay(false, false);
        showTorleRioOverlay(true, mMediumAnimationTime);
    }

    // Updates whichever control sets exist and always reports the full-screen event.
    public void setFullScreenState(boolean fullScreen) {
        if (videoControls != null) {
            videoControls.setFullScreen(fullScreen);
        }
        if (adControls != null) {
            adControls.setFullScreen(fullScreen);
        }
        videoEventHandler.onEventPlayerFullScreen(fullScreen);
    }

    public void contractVideoLayout() {
        Activity activity = getActivity();
        if (activity != null) {
            analyticsLayer.contractVideoLayout(isAdded(), activity.isFinishing(), textureView);
        }
    }

    // Skipped once the activity is destroyed, unlike contractVideoLayout.
    public void expandVideoLayout() {
        Activity activity = getActivity();
        if (activity != null && !activity.isDestroyed()) {
            analyticsLayer.expandVideoLayout(isAdded(), activity.isFinishing(), textureView);
        }
    }

    // Movies show their name and no subtitle, other items show series name and subtext. The still
    // image falls back to "seriesStill", and the curtain is skipped only for local chain play.
    private void sendDataToShutterIndicator(VideoItem videoItem, boolean isChainPlay) {
        String title = videoItem.getVideoType().equals("movie") ? videoItem.getName() : videoItem.getSeriesName();
        String stillImage = videoItem.getImages().getImage("still");
        String image = TextUtils.isEmpty(stillImage) ? videoItem.getImages().getImage("seriesStill") : stillImage;
        ParcelableCharSequence displaySubtext = videoItem.getDisplaySubtext();
        String subtitle = !videoItem.getVideoType().equals("movie") ? String.valueOf(displaySubtext) : null;
        boolean showCurtainRiser = !playerViewModel.isLocal() || !isChainPlay;
        shutterIndicatorView.setupRiser(image, title, subtitle, videoItem.getNetworkLogo(), videoItem.getPlayerCurtainRiser(),
            videoItem.getNetwork(), showCurtainRiser);
    }

    // Without a context this fails as a pre-play error. A resume upsell with an item goes to the
    // UI instead of loading. Otherwise config loads off the main thread and initPlayback runs on
    // the main thread.
    private void initVideoPlay(PlaybackTypeWithData playbackTypeWithData, long positionInMillis, boolean isCasting, @Nullable PlayerScreenVideoItem videoItem) {
        if (getContext() == null) {
            onPrePlayError(new NullPointerException("Context is null"));
            return;
        }

        if (playbackTypeWithData instanceof PlaybackTypeWithData.ResumeUpsellPrompt && videoItem != null) {
            uiState.launchResumeUpsell((PlaybackTypeWithData.ResumeUpsellPrompt) playbackTypeWithData, videoItem);
        } else {
            // Replaces the previous config subscription reference without disposing it.
            connectionDisposable = dcgConfigRepository.getConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(config -> initPlayback(config, playbackTypeWithData, positionInMillis, isCasting), this::onPrePlayError);
        }
    }

    // Picks the start time by type: the bookmark for an upsell, the resume position for on-demand
    // resume (both in seconds converted to ms), and 0 otherwise.
    private void initVideoPlay(PlaybackTypeWithData playbackTypeWithData, boolean isCasting, @Nullable PlayerScreenVideoItem videoItem) {
        if (playbackTypeWithData instanceof PlaybackTypeWithData.ResumeUpsellPrompt && videoItem != null) {
            initVideoPlay(playbackTypeWithData, TimeUnit.SECONDS.toMillis(videoItem.getBookmarkPosition()), isCasting, videoItem);
        } else if (playbackTypeWithData instanceof PlaybackTypeWithData.OnDemand.OnDemandResume && videoItem != null) {
            long resumePosition = ((PlaybackTypeWithData.OnDemand.OnDemandResume) playbackTypeWithData).getResumePosition();
            initVideoPlay(playbackTypeWithData, TimeUnit.SECONDS.toMillis(resumePosition), isCasting, videoItem);
        } else {
            initVideoPlay(playbackTypeWithData, 0L, isCasting, videoItem);
        }
    }

    // Turns the sentinel into 0 ms and checks casting at call time.
    private void initVideoPlay(PlaybackTypeWithData playbackTypeWithData) {
        long positionToRestore = mCurrentPositionToRestore == CURRENT_POSITION_TO_RESTORE ? 0L : mCurrentPositionToRestore;
        initVideoPlay(playbackTypeWithData, positionToRestore, isCastConnected(), null);
    }

    // Counts the video start, rebuilds settings from the current options with this session's type,
    // position in seconds, source and collection title, and hands them to the view model.
    private void initPlayback(DcgConfig config, PlaybackTypeWithData playbackTypeWithData, long positionInMillis, boolean isCasting) {
        analyticsLayer.initPlayback();
        uiState.dismissVideoErrorDialog();
        int videoStartCount = new MetricsCacheGateway().incrementVideoStart(getContext());
        PlayerSettings.Builder builder = playerOptions != null ? new PlayerSettings.Builder(playerOptions) : new PlayerSettings.Builder();
        builder.playbackType(playbackTypeWithData)
            .resumePosition(TimeUnit.MILLISECONDS.toSeconds(positionInMillis))
            .sourceType(mSourceType)
            .sourceName(mSourceName)
            .collectionTitle(sourceCollectionTitle);
        playerViewModel.initPlayback(videoStartCount, isCasting, builder.build(), config, this);
        // The collection title belongs to the first play only, so later plays send none.
        sourceCollectionTitle = null;
    }

    // On success, a renderer that already holds a play request, as after recreation, is only
    // re-wired to the views. Otherwise tracking is set up first and then the player is attached.
    private void subscribePlayerDataChanges() {
        playerViewModel.getPlaybackData().observe(getViewLifecycleOwner(), status -> {
            if (status instanceof Status.Success) {
                PlayerViewModel.PlaybackData playbackData = (PlayerViewModel.PlaybackData) ((Status.Success) status).getModel();
                PlayerVideoData playerVideoData = playbackData.getPlayerVideoData();
                PlayRequest playRequest = playbackData.getPlayRequest();
                VideoRendererFragment videoRendererFragment = getVideoRendererFragment();
                if (videoRendererFragment != null && videoRendererFragment.getPlayRequest() != null) {
                    attachLocalPlayerControls(playerVideoData.videoItem);
                    // Shows buffering with 3 as the video bitrate value so the shutter shows
                    // loading while the retained player continues.
                    shutterIndicatorView.onPlayerStateUpdated(true, Player.STATE_BUFFERING, 3);
                    shouldShowTorleRio = true;
                    videoControls.setActive(true);
                    assignVideoDataToScreenViews(playerVideoData);
                    checkScrubbingEnabled(playerVideoData);
                    subscribeRatingLogoChanges(playerVideoData);
                    shutterIndicatorView.cancelCurtainRiser();
                } else {
                    // Failures in tracking go through onPrePlayError just like failures to load
                    // data.
                    assignTrackingDisposable = assignTracking(playerVideoData, isCastConnected())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(tracked -> attachToPlayerControls(playerVideoData, playRequest), e -> {
                            Timber.e(e, "There is a error while trying to call assignTracking!");
                            onPrePlayError(e);
                        });
                }
            } else if (status instanceof Status.Error) {
                onPrePlayError(((Status.Error) status).getError());
            }
        });

        // Scrubber thumbnails are handed to the controls as soon as they load.
        playerViewModel.getScrubberThumbnails().observe(getViewLifecycleOwner(), thumbnailSet -> {
            if (videoControls != null) {
                videoControls.setScrubberThumbs(thumbnailSet);
            }
        });
    }

    // Keeps the latest tracker so first-frame tracking and teardown use the current one.
    private void subscribeVideoAnalyticTrackerChanges() {
        playerViewModel.getVideoAnalyticTracker().observe(getViewLifecycleOwner(),
            videoAnalyticsTracker -> mVideoAnalyticsTracker = videoAnalyticsTracker);
    }

    private void subscribeEndCardChanges() {
        playerViewModel.getEndCard().observe(getViewLifecycleOwner(), endCard -> {
            if (endCard != null) {
                uiState.setEndCard(endCard.getVideoRefId(), endCard.isProgramOverrun());
            }
        });
    }

    private void subscribeHbIsRestartedChanges() {
        playerViewModel.getHbIsRestarted().observe(getViewLifecycleOwner(), isRestarted -> hbIsRestart = isRestarted);
    }

    // Fetches the logo for this video and stops at the next pause. It sets the size fields and
    // then loads the image.
    private void subscribeRatingLogoChanges(PlayerVideoData playerVideoData) {
        getRatingLogoDisposable = playerViewModel.obsGetRatingLogo(playerVideoData)
            .compose(bindUntilEvent(FragmentEvent.PAUSE))
            .subscribe(videoData -> setRatingLogo(setRatingLogoString(videoData.videoItem)),
                e -> Timber.e(e, "Unable to fetch rating logo icon!"));
    }

    // Casting skips the local renderer. Local play waits for player config, builds the renderer
    // before attaching controls, since that adds them to it, and only then starts playback.
    private void attachToPlayerControls(PlayerVideoData playerVideoData, PlayRequest playRequest) {
        if (isCastConnected()) {
            attachCastPlayerControls(playerVideoData);
            beginCastPlay();
        } else {
            videoPlayerConfigDisposable = playerViewModel.getVideoPlayerConfig()
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(videoPlayerConfig -> {
                    replaceRendererFragment();
                    attachLocalPlayerControls(playerVideoData.videoItem);
                    assignVideoDataToScreenViews(playerVideoData);
                    checkScrubbingEnabled(playerVideoData);
                    subscribeRatingLogoChanges(playerVideoData);
                    Buffering buffering = videoPlayerConfig.getBuffering();
                    // Missing buffering config is replaced with Buffering.empty so beginLocalPlay
                    // always gets a non-null value.
                    beginLocalPlay(playRequest, buffering == null ? Buffering.empty : buffering);
                }, e -> Timber.e(e, "Unable to retreive the VideoPlayerConfig."));
        }
    }

    private boolean isCastConnected() {
        return uiState.isCurrentlyCasting();
    }

    // Sets live mode from whether the type supports pause, and registers every control with the
    // renderer along with the texture, subtitle output and caption state.
    private void attachLocalPlayerControls(PlayerScreenVideoItem videoItem) {
        videoControls.setLive(!playbackType.getSupportsPause(), playerViewModel.getLiveControls(videoItem, isCastConnected()));
        VideoRendererFragment videoRendererFragment = getVideoRendererFragment();
        if (videoRendererFragment != null) {
            videoRendererFragment.addControls(videoControls);
            videoRendererFragment.addControls(shutterIndicatorView);
            videoRendererFragment.addControls(adControls);
            videoRendererFragment.addControls(mVideoControllerListener);
            videoRendererFragment.setTextureView(textureView);
            videoRendererFragment.setTextOutput(subtitleView);
            videoRendererFragment.enableSendingCuesToTextOutput(mClosedCaptionsState != ClosedCaptionsState.DISABLED);
        }
    }

    // Reuses an existing renderer instance when there is one and wires profile, HTTP client, ping
    // and listeners. It then swaps it into the child manager under a fixed tag.
    private void replaceRendererFragment() {
        if (mVideoRendererFragment == null) {
            mVideoRendererFragment = VideoRendererFragment.newInstance(isAudioOnlyModeEnabled);
        }

        if (mProfileManager != null) {
            mVideoRendererFragment.onProfileMangerReady(mProfileManager);
        }

        mVideoRendererFragment.setOkHttpClient(mVideoContentDataSource.getOkHttpClient());
        // Ping state resets for every new renderer so a previous stream's live data isn't reused.
        ping.reset();
        mVideoRendererFragment.setLiveVideoListener(ping);
        mVideoRendererFragment.setDcgPlayerEventListener(this);
        // The ad handler is attached again on the first rendered frame, since it may have been
        // created after the renderer.
        mVideoRendererFragment.setVideoListener(new Player.Listener() {
            @Override
            public void onRenderedFirstFrame() {
                if (mAdHandler != null && mVideoRendererFragment != null) {
                    mVideoRendererFragment.setAdHandler(mAdHandler);
                }
                if (mVideoRendererFragment != null) {
                    analyticsLayer.onRenderedFirstFrame(playerViewModel, mVideoRendererFragment);
                }
            }

            @Override
            public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
            }
        });

        // Removes any fragment with the tag before adding, so at most one renderer child is
        // attached.
        FragmentManager childFragmentManager = getChildFragmentManager();
        Fragment existingFragment = childFragmentManager.findFragmentByTag("VIDEO_RENDERER_FRAGMENT");
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        if (existingFragment != null) {
            transaction.remove(existingFragment);
        }
        // commitNow attaches the renderer synchronously, so addControls and playVideo can run
        // right after this call.
        transaction.add(mVideoRendererFragment, "VIDEO_RENDERER_FRAGMENT").commitNow();
    }

    // Detaches and removes the local renderer before casting, then updates the screen from the
    // video data.
    private void attachCastPlayerControls(PlayerVideoData playerVideoData) {
        if (mVideoRendererFragment != null) {
            mVideoRendererFragment.removeControls(videoControls);
            getChildFragmentManager().beginTransaction().remove(mVideoRendererFragment).commitNow();
            mVideoRendererFragment = null;
        }
        assignVideoDataToScreenViews(playerVideoData);
    }

    // Refreshes live controls and the screen metadata, marks later videos as chain play, and
    // builds ad data from the preplay response.
    private void assignVideoDataToScreenViews(PlayerVideoData playerVideoData) {
        videoControls.setLive(!playbackType.getSupportsPause(), playerViewModel.getLiveControls(playerVideoData.videoItem, isCastConnected()));
        PlayerScreenVideoItem videoItem = playerVideoData.videoItem;
        if (videoItem != null && playbackType != null) {
            updateUIOnNewVideo(videoItem, playbackType, isChainPlay);
            isChainPlay = true;
        }
        setAdPodData(playerVideoData.preplayResponse.getAdGroup());
    }

    // On the network named by NETWORK_FOX with affiliate-logo support the affiliate logo goes to
    // the live logo. For first-day-aired items the bug shows the affiliate logo or falls back to
    // the network logo. Otherwise setAffiliateLogo gets null and the bug is left as it is.
    private void setEitherAffiliateOrNetworkBugLogo(VideoItem videoItem) {
        boolean isFoxNetwork = NETWORK_FOX.equals(videoItem.getNetwork());
        if (playbackType.getSupportsAffiliateLogo() && isFoxNetwork) {
            String affiliateLogo = videoItem.getAffiliateLogo();
            videoControls.setLiveLogo(affiliateLogo);
            setAffiliateLogo(affiliateLogo);
        } else {
            videoControls.setLiveLogo(null);
        }

        if (isFoxNetwork && videoItem.firstDayAired() && playbackType.getSupportsAffiliateLogo()) {
            if (videoItem.getAffiliateLogo() != null) {
                setAffiliateLogo(videoItem.getAffiliateLogo());
            } else {
                setNetworkBugLogo(videoItem.getNetworkLogo());
            }
        } else {
            setAffiliateLogo(null);
        }
    }

    // Waits for config and profile together, then stores the profile, end-card timing and
    // concurrency setup and runs analytics. The Single completes with true.
    private Single<Boolean> assignTracking(@NonNull PlayerVideoData playerVideoData, Boolean isCasting) {
        if (getContext() != null) {
            getContext().getApplicationContext();
            // Subscribes on the background thread's looper, so the zip function and everything it
            // calls run off the main thread.
            return Single.zip(dcgConfigRepository.getConfig(), profileManager, (config, manager) -> {
                onProfileMangerReady(manager);
                // Example: 2 configured minutes give 120000 ms of end-card lead time for live
                // playback.
                toastDisplayBeforeEndInMillis = TimeUnit.MILLISECONDS.convert(config.getToastDisplayBeforeEndInMinutes(), TimeUnit.MINUTES);
                toastDisplayDurationInSeconds = config.getToastDisplayDurationInSeconds();
                handleConcurrencySetup(config);
                analyticsLayer.assignTracking(isCasting, playerVideoData, config, manager, playbackType.getPlayAction());
                // The live-auth requirement is recorded only for play action 1104 when not
                // casting.
                if (!isCasting && playbackType.getPlayAction() == 1104) {
                    mRequiredAuthLive = playerVideoData.videoItem.getRequiresAuthLive();
                }
                return true;
            }).subscribeOn(AndroidSchedulers.from(backgroundHandlerThread.getLooper()));
        }
        // Without a context this fails at once and the subscriber passes the error to
        // onPrePlayError.
        return Single.error(IllegalStateException::new);
    }

    // Starts playback only while the activity is alive. Video controls become active unless an ad
    // already holds them, and exceptions turn into a playback error.
    private void beginLocalPlay(PlayRequest playRequest, @NonNull Buffering buffering) {
        try {
            Activity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                if (!adControls.isActive()) {
                    videoControls.setActive(true);
                    shouldShowTorleRio = true;
                }
                if (mVideoRendererFragment != null) {
                    mVideoRendererFragment.playVideo(playRequest, textureView, buffering);
                }
            }
        } catch (Exception e) {
            Timber.e(e, "Failed to start video playback in the player");
            onVideoError(e);
        }
    }

    // Marks casting and shows buffering while the remote player starts; controls become active
    // unless ads are active.
    private void beginCastPlay() {
        updateChromecastCastingStatus(true);
        if (!CommonUtils.checkIfActivityIsFinishing(getActivity())) {
            if (!adControls.isActive()) {
                videoControls.setActive(true);
            }
            shutterIndicatorView.onPlayerStateUpdated(true, Player.STATE_BUFFERING, 3);
        }
    }

    // Ads are wired only for a non-empty group with the "EnableAds" flag. Both control sets and
    // the renderer share one AdHandler, and the VAST ads are reported.
    private void setAdPodData(@Nullable AdGroup adGroup) {
        if (adGroup != null && !adGroup.isEmpty() && DcgFeatureFlags.getFlag("EnableAds")) {
            mAdHandler = new AdHandler(adGroup);
            videoControls.setAdHandler(mAdHandler);
            adControls.setAdHandler(mAdHandler);
            mAdHandler.addEventListener(mAdEventListener);
            if (mVideoRendererFragment != null) {
                mVideoRendererFragment.setAdHandler(mAdHandler);
            } else {
                Timber.e("If mVideoRendererFragment should never be null if we are in local player.");
            }
            vastAdNotifier.notifyVastAdsForVOD(adGroup);
        }
    }

    // Caches the profile for renderers created later and passes it to the current one if present.
    private void onProfileMangerReady(ProfileManager profileManager) {
        mProfileManager = profileManager;
        if (mVideoRendererFragment != null) {
            mVideoRendererFragment.onProfileMangerReady(profileManager);
        }
    }

    // Needs an upstream user id. With an MVPD id it builds the config and attaches monitoring to
    // whichever of activity or parent listens; without one it logs and closes the player.
    private void handleConcurrencySetup(DcgConfig config) {
        AdobeUserMetaData adobeUserMetaData = AuthManagerImpl.getAdobeUserMetaData();
        String upstreamUserId = adobeUserMetaData.getUpstreamUserId();
        String mvpdId = adobeUserMetaData.getMvpdId();
        boolean hbaStatus = adobeUserMetaData.getHbaStatus();
        if (TextUtils.isEmpty(upstreamUserId)) {
            return;
        }

        if (!TextUtils.isEmpty(mvpdId)) {
            String errorTitle = stringProvider.getString("concurrencyMonitoring_errorTitle");
            String errorMessage = stringProvider.getString("concurrencyMonitoring_errorMessage");
            ConcurrencyMonitoring concurrencyMonitoring = config.getConcurrencyMonitoring();
            String adobeCmEndpoint = concurrencyMonitoring.getEndpoints().getAdobeCm();
            String appId = concurrencyMonitoring.getAppId();
            concurrencyConfig = new ConcurrencyConfig(upstreamUserId, mvpdId, errorMessage, errorMessage, adobeCmEndpoint, appId,
                errorTitle, hbaStatus);
            if (getActivity() instanceof AdobeConcurrencyMonitoringFragment.ACMListener) {
                AdobeConcurrencyMonitoringFragment.attach((AdobeConcurrencyMonitoringFragment.ACMListener) getActivity(),
                    getChildFragmentManager(), concurrencyConfig,
                    playerOptions.getShowDefaultConcurrencyConflictDialog());
            } else if (getParentFragment() instanceof AdobeConcurrencyMonitoringFragment.ACMListener) {
                AdobeConcurrencyMonitoringFragment.attach((AdobeConcurrencyMonitoringFragment.ACMListener) getParentFragment(),
                    getChildFragmentManager(), concurrencyConfig,
                    playerOptions.getShowDefaultConcurrencyConflictDialog());
            } else {
                Timber.w("The parent isn't monitoring playback concurrency.");
            }
        } else {
            Timber.tag("Concurrency").e("Should monitor concurrency, but MVPD ID is null", new Throwable());
            finish();
        }
    }

    // An explicit item flag wins unless scrubbing is force-disabled. With no item flag the
    // playback type decides. The cast session's scrubbing flag always follows the local decision.
    private void checkScrubbingEnabled(PlayerVideoData playerVideoData) {
        if (getContext() == null) {
            return;
        }
        CastGateway castGateway = CastGateway.getInstance(getContext().getApplicationContext());
        Boolean scrubbingEnabled = playerVideoData.videoItem.getScrubbingEnabled();
        boolean forceDisableScrubbing = DcgFeatureFlags.getFlag("ForceDisableScrubbing");
        if (scrubbingEnabled != null && !forceDisableScrubbing) {
            if (!scrubbingEnabled) {
                videoControls.disableScrubbing();
                adControls.hideSeekbar();
                castGateway.setScrubbingDisabled(true);
            } else {
                castGateway.setScrubbingDisabled(false);
            }
        } else if (playbackType.getSupportsScrubbing() && !forceDisableScrubbing) {
            castGateway.setScrubbingDisabled(false);
        } else {
            videoControls.disableScrubbing();
            adControls.hideSeekbar();
            castGateway.setScrubbingDisabled(true);
        }
    }

    @Nullable
    public ConcurrencyConfig getConcurrencyConfig() {
        return concurrencyConfig;
    }

    // Entitlement issue code 1007 is what counts as a blackout.
    private boolean isBlackoutError(Throwable error) {
        if (error instanceof PlayerScreenError) {
            List<EntitlementIssues> entitlementIssues = ((PlayerScreenError) error).getEntitlementIssues();
            if (entitlementIssues != null) {
                for (EntitlementIssues entitlementIssue : entitlementIssues) {
                    if (entitlementIssue.getErrorCode() == 1007) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // Data-source errors map by type: 300 shows the no-entitlement dialog, 201 the login slate,
    // others the default dialog. Blackouts get their own dialog, and live HTTP errors may get the
    // retry view.
    private void onPrePlayError(Throwable error) {
        if (ErrorUtilsKt.hasErrorType(error, VideoContentDataSource.VideoDataSourceException.class)) {
            VideoContentDataSource.VideoDataSourceException dataSourceException =
                ErrorUtilsKt.getErrorOrNull(error, VideoContentDataSource.VideoDataSourceException.class);
            if (dataSourceException != null) {
                int errorType = dataSourceException.getErrorType();
                if (errorType == 300) {
                    onVideoError(error, getString(R.string.error_no_entitlements_title),
                        stringProvider.getString("auth_noEntitlements", getString(R.string.error_no_network_message)));
                } else if (errorType == 201) {
                    uiState.showLoginSlateNoMVPD();
                    maybeExitPlayer(error.getCause().getMessage());
                } else {
                    initDefaultVideoErrorHandling(error);
                }
            } else {
                initDefaultVideoErrorHandling(error);
            }
        } else if (isBlackoutError(error)) {
            String title = getString(R.string.error);
            String network = playbackType.getNetwork();
            String networkDisplayName = network != null ? NetworkDisplayNameKt.formatNetworkDisplayName(network) : network;
            String mvpdDisplayName = AuthManagerImpl.getCurrentMvpdProviderDisplayName();
            String message = getString(R.string.blackout_message, networkDisplayName, mvpdDisplayName);
            String dismiss = getString(R.string.global_dismiss);
            uiState.showDmaBlackoutErrorDialog(title, message, dismiss);
        } else if (error instanceof PlayerScreenError) {
            PlayerScreenError playerScreenError = (PlayerScreenError) error;
            configDisposable = dcgConfigRepository.getConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(config -> {
                    FailureRetry failureRetry = config.getFailureRetry();
                    List<Integer> responseCodes = failureRetry.getResponseCodes();
                    // Retry is off when config leaves retryEnabled null. Only live-edge playback
                    // with a listed HTTP code gets the retry view.
                    boolean retryEnabled = failureRetry.getRetryEnabled() != null ? failureRetry.getRetryEnabled() : false;
                    if (responseCodes != null) {
                        Integer httpErrorCode = playerScreenError.getHttpErrorCode();
                        if (retryEnabled && playbackType instanceof PlaybackTypeWithData.LiveEdge
                            && isRetryError(httpErrorCode, responseCodes)) {
                            showRetryOption(httpErrorCode, failureRetry);
                        } else {
                            initDefaultVideoErrorHandling(error);
                        }
                    } else {
                        initDefaultVideoErrorHandling(error);
                    }
                }, configError -> initDefaultVideoErrorHandling(error));
        } else {
            initDefaultVideoErrorHandling(error);
        }

        // Whatever branch ran above, load failure and an error message are always reported. The
        // failing URL, or the preferred screen URL, is appended to the message.
        VideoContentDataSource.VideoDataSourceException failedSourceException =
            ErrorUtilsKt.getErrorOrNull(error, VideoContentDataSource.VideoDataSourceException.class);
        String errorMessage = "Couldn't fetch video information";
        if (failedSourceException != null) {
            errorMessage = "Couldn't fetch video information" + failedSourceException.getErrorUrl();
        } else if (!TextUtils.isEmpty(playbackType.getPreferredPlayerScreenUrl())) {
            errorMessage = "Couldn't fetch video information" + playbackType.getPreferredPlayerScreenUrl();
        }
        videoEventHandler.onEventPlaybackInterrupted(VideoPlaybackInterruption.VIDEO_LOAD_FAILED);
        videoEventHandler.onEventPlayerError(errorMessage, true);
    }

    // Membership test on boxed integers, so a null code only matches if the list contains null.
    private boolean isRetryError(Integer httpErrorCode, List<Integer> responseCodes) {
        return responseCodes.contains(httpErrorCode);
    }

    // Uses built-in strings unless config supplies keys, which are looked up with empty fallbacks.
    // It hides the video and loader, and the retry button restarts playback.
    private void showRetryOption(Integer httpErrorCode, FailureRetry failureRetry) {
        String header = getString(R.string.retry_error_stream_not_loaded_header);
        String body = getString(R.string.retry_error_stream_not_loaded_body);
        String ctaText = getString(R.string.retry_error_cta_text);
        String errorInfo = getString(R.string.retry_error_info, httpErrorCode.toString());

        shutterIndicatorView.setLoadingIndicatorVisibility(false);
        audioModeBackground.setVisibility(View.GONE);
        textureView.setVisibility(View.INVISIBLE);

        if (failureRetry.getBackgroundImageUrl() != null) {
            String backgroundImageUrl = failureRetry.getBackgroundImageUrl();
            Picasso.with(getContext()).load(backgroundImageUrl).into(retryBackground);
        }

        StringsModel strings = failureRetry.getStrings();
        if (strings != null) {
            if (strings.getTitle() != null) {
                header = stringProvider.getString(strings.getTitle(), "");
            }
            if (strings.getMessage() != null) {
                body = stringProvider.getString(strings.getMessage(), "");
            }
            if (strings.getCtaPrompt() != null) {
                ctaText = stringProvider.getString(strings.getCtaPrompt(), "");
            }
            if (strings.getErrorLabel() != null) {
                // For example, a label "Error {errorCode}" with HTTP 503 becomes "Error 503".
                errorInfo = stringProvider.getString(strings.getErrorLabel(), "")
                    .replace("{errorCode}", httpErrorCode.toString());
            }
        }

        retryMessageHeader.setText(header);
        retryMessageBody.setText(body);
        retryButtonText.setText(ctaText);
        retryErrorCode.setText(errorInfo);
        retryLayout.setVisibility(View.VISIBLE);
        retryCta.setOnClickListener(v -> {
            hideRetry();
            initVideoPlay();
        });
        playerViewModel.onRetryError();
    }

    // Undoes showRetryOption's view changes, sets the audio background VISIBLE again, and tells
    // the view model the retry went ahead.
    private void hideRetry() {
        audioModeBackground.setVisibility(View.VISIBLE);
        textureView.setVisibility(View.VISIBLE);
        retryLayout.setVisibility(View.GONE);
        shutterIndicatorView.setLoadingIndicatorVisibility(true);
        playerViewModel.onRetrySuccess();
    }

    // Shows the generic server-error title and message through onVideoError.
    private void initDefaultVideoErrorHandling(Throwable error) {
        onVideoError(error, stringProvider.getString("connectionError_serverTitle", DEFAULT_UNABLE_TO_LOAD_VIDEO),
            stringProvider.getString("connectionError_serverMessage", getString(R.string.error_no_network_message)));
    }

    // Saves the renderer position in milliseconds only when a renderer exists; the audio flag is
    // always saved.
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mVideoRendererFragment != null) {
            outState.putLong(CURRENT_POSITION, mVideoRendererFragment.getVideoProgress());
        }
        outState.putBoolean(ARG_IS_AUDIO_ONLY_MODE_ENABLED, isAudioOnlyModeEnabled);
    }

    // Receives cue-based ad events from AdHandler. It reports them, hides the bug, switches
    // controls and runs interactive ads.
    private final AdEventListener mAdEventListener = new AdEventListener() {

        @Override
        public void onAdPodReached(@NonNull AdPod adPod) {

            videoEventHandler.onStateChanged(new VideoState.AdBreakStarted(new AdStartedEventData(adPod, null)));

            // Any pod that isn't a preroll interrupts content, so content is marked completed
            // before the ads play.
            if (!"preroll".equalsIgnoreCase(adPod.getSlotType())) {
                videoEventHandler.onStateChanged(new VideoState.VideoContentCompleted(true));
            }

            if (DcgFeatureFlags.getFlag("toastpodMarkers")) {
                String toastMessage = "AdPod Reached: " + adPod.getName();
                Toast.makeText(getContext(), toastMessage, Toast.LENGTH_SHORT).show();
            }

            currentPodPosition = adPod.getPodPosition();

            boolean trueX = false;

            Ad firstAd = null;
            List<Ad> ads = adPod.getAds();
            if (ads != null) {
                // Only the first ad in the pod decides whether the pod is interactive.
                firstAd = ads.get(0);
                trueX = DcgFeatureFlags.getFlag("enableTrueXAds") && AdHandler.isTrueXAd(firstAd.getAd());
            }

            hideNetworkBug();

            // An interactive ad needs a renderer to pause; otherwise the pod is handled as regular
            // ads.
            if (trueX && mVideoRendererFragment != null) {
                handleTrueXAd(adPod, firstAd);
            } else {
                enableAdControls();
                analyticsLayer.adEventListenerOnAdPodReached(adPod, trueXExempt, firstAd);
            }
        }

        // Pauses playback, hides controls, records the ad and seek targets, and starts the
        // renderer. The active flag stops a second pod or ad callback from starting another.
        private void handleTrueXAd(AdPod adPod, Ad firstAd) {
            if (trueXActive) {
                return;
            }
            IndividualAd individualAd = firstAd.getAd();

            if (mVideoRendererFragment != null) {
                mVideoRendererFragment.pause();
            }
            videoControls.hide(false, true);
            if (adControls.isVisible()) {
                adControls.hide(false, true);
            }

            currentTrueXIndividualAd = individualAd;
            currentTrueXAd = firstAd;
            currentTrueXAdPod = adPod;
            // Any slot type other than preroll is sent to the ad renderer as "midroll".
            String slotType = !adPod.getSlotType().equalsIgnoreCase("preroll") ? "midroll" : "preroll";
            trueXPositionToSeekToAfterExempt = adPod.getEnd() + 1000;
            trueXPositionToSeekToAfterDismiss = firstAd.getEnd();
            trueXActive = true;
            JSONObject parameterJsonObject = individualAd.getAdParameterJsonObject();
            startTrueXAd(individualAd.getCreative(), parameterJsonObject, slotType);
            // Tracking type 211 for preplay-based ads and 221 otherwise.
            int trackingType = playbackType.getSupportsAdInfoInPreplay() ? 211 : 221;
            analyticsLayer.comscoreVideoAdvertisementAnalytics(trackingType, currentTrueXIndividualAd);
        }

        // An interactive ad can start here even without a pod-reached callback; handleTrueXAd's
        // guard stops a duplicate start.
        @Override
        public void onAdInPodReached(AdPod adPod, Ad ad, long duration) {


            if (DcgFeatureFlags.getFlag("enableTrueXAds") && AdHandler.isTrueXAd(ad.getAd())) {
                handleTrueXAd(adPod, ad);
                // There are cases where TrueX ads do not have an adPod reached.
            } else {
                enableAdControls();
                videoEventHandler.onStateChanged(new VideoState.AdStarted(new AdStartedEventData(adPod, ad)));
            }

            FragmentActivity activity = getActivity();
            if (activity != null) {
                analyticsLayer.adEventListenerOnAdInPodStart(adPod, ad, duration, activity.isFinishing(), textureView);
            }
        }

        @Override
        public void onAdInPodFirstQuartile(AdPod adPod, Ad ad, long duration) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                analyticsLayer.adEventListenerOnAdInPodFirstQuartile(adPod, ad, duration, activity.isFinishing());
            }
        }

        @Override
        public void onAdInPodMidQuartile(AdPod adPod, Ad ad, long duration) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                analyticsLayer.adEventListenerOnAdInPodMidQuartile(adPod, ad, duration, activity.isFinishing());
            }
        }

        @Override
        public void onAdInPodThirdQuartile(AdPod adPod, Ad ad, long duration) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                analyticsLayer.adEventListenerOnAdInPodThirdQuartile(adPod, ad, duration, activity.isFinishing());
            }
        }

        @Override
        public void onAdInPodCompleted(AdPod adPod, Ad ad, long duration) {
            videoEventHandler.onStateChanged(VideoState.AdCompleted.INSTANCE);
            FragmentActivity activity = getActivity();
            if (activity != null) {
                analyticsLayer.adEventListenerOnAdInPodCompleteQuartile(adPod, ad, duration, activity.isFinishing());
            }
        }

        // Marks the break complete, restarts content, shows the bug, fires the preroll tag when a
        // show code exists, restores video controls and applies any pending seek.
        @Override
        public void onAdPodFinished(AdPod adPod) {

            videoEventHandler.onStateChanged(VideoState.AdBreakCompleted.INSTANCE);
            analyticsLayer.adEventListenerOnAdPodFinished(adPod);

            videoEventHandler.onStateChanged(new VideoState.VideoContentStarted());
            showNetworkBug();
            if ("preroll".equals(adPod == null ? null : adPod.getSlotType())) {
                String showCode = playerViewModel.getShowCode();
                if (showCode != null && !TextUtils.isEmpty(showCode)) {
                    Context context = getContext();
                    if (context != null) {
                        neilsenDarTagDisposable = NielsenDarHelper.maybeFireNielsenDARTag(
                            context.getApplicationContext(),
                            showCode);
                    }
                }
            }

            // The video controls only cross-fade back when the ad controls were visible; either
            // way they become active.
            mAreAdsActive = false;
            videoControls.setActive(true);
            adControls.setActive(false);
            shouldShowTorleRio = true;
            if (adControls.isVisible()) {
                crossFade(videoControls, adControls);
                animateTorleRioOverlayBetweenAdsAndVideoControls();
                videoControls.callHideDeferred();
            }

            // Applies the seek the user chose during the ad once, then sets the marker to -1.
            if (timeToSeekAfterNextAdFinishes > 0) {
                mVideoRendererFragment.seekTo(timeToSeekAfterNextAdFinishes, false);
                timeToSeekAfterNextAdFinishes = -1;
            }
        }
    };
    // Built in the constructor so the view model can read fragment state through it.
    private PlayerViewModelCallbacks playerViewModelCallbacks;

    /**
     * Please keep in mind that TrueXRenderers or other Interactive Ad Types where the user must
     * interact with the content in order to take action, i.e. watch an ad to unlock/skip content,
     * require multiple sets of callbacks to understand what is going on behind the scenes. We are also
     * implementing those callbacks to update the UI appropriately.
     */

    private IEventHandler trueXAdStarted = new IEventHandler() {
        // Reports the interactive ad start to analytics and as an ad-started state.
        @Override
        public void onEventFired(Map<String, String> data) {
            analyticsLayer.trueXAdStarted(data);

            videoEventHandler.onStateChanged(new VideoState.AdStarted(new AdStartedEventData(data)));
        }
    };


    // Casting flag used only to detect changes; see updateChromecastCastingStatus.
    private boolean isChromeCasting = false;

    private IEventHandler trueXPopup = new IEventHandler() {
        // Pauses the ad, opens its URL through the main handler, and counts a click-through when
        // the ad has tracking URLs.
        @Override
        public void onEventFired(Map<String, String> data) {
            videoEventHandler.onEventPlaybackInterrupted(VideoPlaybackInterruption.AD_INTERACTION);

            trueXAdPopupActive = true;
            trueXAdPopupUrl = data.get("url");
            mMainHandler.post(trueXAdPopupRunnable);
            trueXAdRenderer.pause();
            // make sure to track this as a click-through for reporting reasons
            if (currentTrueXIndividualAd.hasClickThroughs()) {
                fireFreewheelTag(currentTrueXIndividualAd.getClickThroughs());
            }
        }
    };

    // Opens the stored popup URL in the in-app web activity.
    private Runnable trueXAdPopupRunnable = () -> {
        Intent intent = new Intent(getActivity(), PlayerWebActivity.class);
        intent.putExtra("url", trueXAdPopupUrl);
        startActivity(intent);
    };

    private IEventHandler trueXAdFree = new IEventHandler() {
        // Exemption skips the pod's ads. The seek runs here only if the skip card hasn't already
        // done it.
        @Override
        public void onEventFired(Map<String, String> data) {
            trueXExempt = true;
            // make sure if we haven't yet shown the skip card, we seek to exempt position
            if (!hasShownSkipCard && mVideoRendererFragment != null) {
                mVideoRendererFragment.seekTo(trueXPositionToSeekToAfterExempt, false);
            }
        }
    };

    private IEventHandler trueXOptIn = new IEventHandler() {
        // Accepting the ad fires its impression URLs and reports the choice with pod and ad
        // details.
        @Override
        public void onEventFired(Map<String, String> data) {
            // fire the impressions tags
            fireFreewheelTag(currentTrueXIndividualAd.getImpressions());
            analyticsLayer.trueXOptIn(data, currentTrueXIndividualAd, currentPodPosition, currentTrueXAdPod, currentTrueXAd);
        }
    };

    private IEventHandler trueXOptOut = new IEventHandler() {
        @Override
        public void onEventFired(Map<String, String> data) {
            analyticsLayer.trueXOptOut(data);
        }
    };

    private IEventHandler userCancel = new IEventHandler() {
        // Records the cancel as a tracked event keyed by "video.action".
        @Override
        public void onEventFired(Map<String, String> data) {
            HashMap<String, Object> map = new HashMap<>();
            String eventName = "engagementCancel";
            map.put("video.action", eventName);
            AnalyticsHelper.doTrackEvent(new AnalyticEvent(eventName, map));
        }
    };

    // when the skip card is shown, the ad is exempt and playback seeks past the ad pod
    private IEventHandler skipCardShown = new IEventHandler() {
        // Marks the viewer exempt, records that the card was shown so trueXAdFree doesn't seek
        // again, tracks it, and seeks past the pod.
        @Override
        public void onEventFired(Map<String, String> data) {
            trueXExempt = true;
            hasShownSkipCard = true;
            HashMap<String, Object> map = new HashMap<>();
            String eventName = "engagementAutoSkip";
            map.put("video.action", eventName);
            AnalyticsHelper.doTrackEvent(new AnalyticEvent(eventName, map));
            if (mVideoRendererFragment != null) {
                mVideoRendererFragment.seekTo(trueXPositionToSeekToAfterExempt, false);
            }
        }
    };

    // Reset when the ad completes, so the next interactive ad starts with it false.
    private boolean hasShownSkipCard;

    private IEventHandler trueXAdCompleted = new IEventHandler() {
        // Seeks to the ad end unless exempt, reports completion, resumes unless a concurrency
        // conflict happened, fires completion URLs and releases the renderer.
        @Override
        public void onEventFired(Map<String, String> data) {
            if (mVideoRendererFragment == null) {
                return;
            }
            if (!trueXExempt) {
                mVideoRendererFragment.seekTo(trueXPositionToSeekToAfterDismiss, false);
                mMainHandler.post(showAdControlsRunnable);
            }
            videoEventHandler.onStateChanged(VideoState.AdCompleted.INSTANCE);
            analyticsLayer.trueXAdCompleted(data, textureView, hasShownSkipCard);
            if (!mACMConflictOccurred) {
                mVideoRendererFragment.resume();
            }
            fireFreewheelTag(currentTrueXIndividualAd.getCompletes());
            trueXActive = false;
            removeEventListenerFromTrueX();
            trueXAdRenderer.stop();
            trueXAdRenderer = null;
            hasShownSkipCard = false;
        }
    };

    private IEventHandler trueXAdError = new IEventHandler() {
        // Releases the renderer and resumes at the ad end so playback doesn't continue inside the
        // ad pod. Ad controls come back and the error is reported as non-fatal.
        @Override
        public void onEventFired(Map<String, String> data) {
            if (mVideoRendererFragment == null) {
                return;
            }
            trueXActive = false;
            removeEventListenerFromTrueX();
            trueXAdRenderer.stop();
            trueXAdRenderer = null;
            mVideoRendererFragment.resume();
            // This is required to ensure we don't end up in a mid-ad position
            mVideoRendererFragment.seekTo(trueXPositionToSeekToAfterDismiss, false);
            mMainHandler.post(showAdControlsRunnable);

            analyticsLayer.trueXAdError(data);
            videoEventHandler.onEventPlayerError("truex ad error", false);
        }
    };

    private IEventHandler trueXNoAds = new IEventHandler() {
        // Handled like an error without the error report: playback resumes after the ad and ad
        // controls return.
        @Override
        public void onEventFired(Map<String, String> data) {
            if (mVideoRendererFragment == null) {
                return;
            }
            trueXActive = false;
            removeEventListenerFromTrueX();
            trueXAdRenderer.stop();
            trueXAdRenderer = null;
            mVideoRendererFragment.resume();
            // This is required to ensure we don't end up in a mid-ad position
            mVideoRendererFragment.seekTo(trueXPositionToSeekToAfterDismiss, false);
            mMainHandler.post(showAdControlsRunnable);
            analyticsLayer.trueXNoAds(data);
        }
    };

    // Stops and drops the renderer; when there is none it does nothing.
    private void stopTrueXAdRenderer() {
        if (trueXAdRenderer != null) {
            trueXAdRenderer.stop();
            trueXAdRenderer = null;
        }
    }

    // Creates the renderer and its listeners only once and reuses it while it is set. The
    // container is made visible before the renderer starts in it.
    private void startTrueXAd(String vast, JSONObject vastAdsRequest, String slotType) {
        if (trueXAdRenderer == null) {
            Context context = getContext();
            if (context != null) {
                trueXAdRenderer = new TruexAdRenderer(context);
                addEventListenersToTrueX();
            }
        }

        trueXAdRenderer.init(vast, vastAdsRequest, slotType);
        trueXContainer.setVisibility(View.VISIBLE);
        trueXAdRenderer.start(trueXContainer);
    }

    // Registers one handler per renderer event name; removeEventListenerFromTrueX must use the
    // same names and handlers.
    private void addEventListenersToTrueX() {
        if (trueXAdRenderer != null) {
            trueXAdRenderer.addEventListener("AD_STARTED", trueXAdStarted);
            trueXAdRenderer.addEventListener("AD_COMPLETED", trueXAdCompleted);
            trueXAdRenderer.addEventListener("AD_ERROR", trueXAdError);
            trueXAdRenderer.addEventListener("NO_ADS_AVAILABLE", trueXNoAds);

            trueXAdRenderer.addEventListener("AD_FREE_POD", trueXAdFree);
            trueXAdRenderer.addEventListener("POPUP_WEBSITE", trueXPopup);
            trueXAdRenderer.addEventListener("OPT_IN", trueXOptIn);
            trueXAdRenderer.addEventListener("OPT_OUT", trueXOptOut);
            trueXAdRenderer.addEventListener("USER_CANCEL", userCancel);
            trueXAdRenderer.addEventListener("SKIP_CARD_SHOWN", skipCardShown);
        }
    }

    private void removeEventListenerFromTrueX() {
        if (trueXAdRenderer != null) {
            trueXAdRenderer.removeEventListener("AD_STARTED", trueXAdStarted);
            trueXAdRenderer.removeEventListener("AD_COMPLETED", trueXAdCompleted);
            trueXAdRenderer.removeEventListener("AD_ERROR", trueXAdError);
            trueXAdRenderer.removeEventListener("NO_ADS_AVAILABLE", trueXNoAds);

            trueXAdRenderer.removeEventListener("AD_FREE_POD", trueXAdFree);
            trueXAdRenderer.removeEventListener("POPUP_WEBSITE", trueXPopup);
            trueXAdRenderer.removeEventListener("OPT_IN", trueXOptIn);
            trueXAdRenderer.removeEventListener("OPT_OUT", trueXOptOut);
            trueXAdRenderer.removeEventListener("USER_CANCEL", userCancel);
            trueXAdRenderer.removeEventListener("SKIP_CARD_SHOWN", skipCardShown);
        }
    }

    // Fires each URL through the shared tag service in list order.
    private void fireFreewheelTag(List<String> url) {
        for (String urlString : url) {
            trueXNetwork.getFreewheelTagService().fireFreewheelTag(urlString);
        }
    }

    // The action value is lowercase, so "closeCaptionOn" is sent as "closecaptionon".
    private void onClosedCaptionsToggled(boolean enabled) {
        String eventName;
        if (enabled) {
            eventName = "closeCaptionOn";
        } else {
            eventName = "closeCaptionOff";
        }

        final HashMap<String, Object> params = new HashMap<>();
        params.put("video.action", eventName.toLowerCase());

        AnalyticsHelper.doTrackEvent(new AnalyticEvent(eventName, params));
    }

    // Explains that captions are on in system settings; the dialog only offers a dismiss button.
    private void showSystemCCDialog() {
        Context context = getContext();
        if (context != null) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(R.string.cc_enabled_in_settings_title)
                .setMessage(R.string.cc_enabled_in_settings_message)
                .setPositiveButton(R.string.cc_enabled_in_settings_ok, (dialog, which) -> dialog.dismiss());
            final AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    // Saves the bookmark, pauses and removes the local renderer, shows buffering, and returns the
    // fragment's own arguments bundle with the playback type added, or null when there is none.
    @Nullable
    public Bundle prepareToCastCurrentVideo() {
        if (mVideoRendererFragment != null) {
            mVideoRendererFragment.updateBookmark();
            mVideoRendererFragment.pause();
            mVideoRendererFragment.removeControls(videoControls);

            getChildFragmentManager().beginTransaction().remove(mVideoRendererFragment).commitNow();
            mVideoRendererFragment = null;
        }

        shutterIndicatorView.showCurtainRiser();
        videoControls.setActive(true);
        adControls.setActive(false);
        shutterIndicatorView.onPlayerStateUpdated(true, Player.STATE_BUFFERING, 3);

        if (playbackType != null) {
            Bundle arguments = getArguments();
            if (arguments == null) {
                arguments = new Bundle();
            }
            arguments.putParcelable("EXTRA_PLAYBACK_TYPE_WITH_DATA", playbackType);
            return arguments;
        }

        return null;
    }

    // Casting positions include ads, so they are converted to content time before restarting
    // locally.
    public void initVideoFromCast(long startPosition) {
        if (mAdHandler != null) {
            startPosition = mAdHandler.getContentTime(startPosition);
        }

        if (playbackType != null) {
            initVideoPlay(playbackType, startPosition, isCastConnected(), null);
        }
    }

    // Restarts the current playback type from the given position; with no type it does nothing.
    public void initVideoPlay(long positionInMillis) {
        if (playbackType != null) {
            initVideoPlay(playbackType, positionInMillis, isCastConnected(), null);
        }
    }

    // Restarts with the type's own start position, such as a resume point.
    private void initVideoPlay() {
        if (playbackType != null) {
            initVideoPlay(playbackType, isCastConnected(), null);
        }
    }

    /**
     * Plays the next end card video as continuous play, or finishes the player when there is none.
     *
     * @param shouldAutoPlay whether this is autoplaying, or if it's just any old play
     */
    public void handleEndCardPlay(boolean shouldAutoPlay) {

        String endcardSearchErrorTag = "EndcardPlay";
        String errorMessage;

        // Needs end-card videos and a live renderer; otherwise it logs and closes the player.
        if (!playerViewModel.getEndCardVideos().isEmpty() && getVideoRendererFragment() != null) {
            // end the current heartbeat video session (another will start with the new video)
            getVideoRendererFragment().endPlayRequest();
            // The renderer is removed before the next video resolves, so the old stream stops at
            // once.
            releaseVideoRendererFragment();

            final PlayerScreenVideoItem endCardVideo = getNextVideo();

            uiState.resetContentMetadata();

            if (endCardVideo != null) {

                final VideoBookmark videoBookmark = DefaultVideoBookmarkManager.INSTANCE.getBookmark(endCardVideo.getUID());
                final int videoPercentWatched = VideoItemKt.getCurrentPercentWatched(endCardVideo, videoBookmark);
                // A bookmark counts only inside the shown-progress range; outside it, for example
                // nearly finished, the video starts from 0.
                final long videoBookmarkSeconds = VideoConstants.VIDEO_PERCENT_WATCHED_SHOW_PROGRESS_RANGE.contains(videoPercentWatched) ? VideoItemKt.getBookmarkSeconds(endCardVideo, videoBookmark) : 0;

                final PlaybackTypeWithData watch = new PlaybackTypeWithData.OnDemand.OnDemandPlayEndCard(
                    endCardVideo.getPlayerScreenUrl(),
                    endCardVideo.isAudioOnly(),
                    endCardVideo.getNetwork(),
                    null,
                    null,
                    shouldAutoPlay,
                    endCardVideo.getId());

                // Without a bookmark the video plays from the start. With one, a logged-in user
                // resumes and others get the resume upsell, and a failed profile lookup falls back
                // to plain play.
                if (videoBookmarkSeconds == 0) {
                    playEndCard(endCardVideo, watch);
                    analyticsLayer.endHeartbeatTrackingSession();
                } else {
                    // scrap any previous instances of this call
                    DisposableKt.dispose(endCardResumeVideoDisposable);
                    endCardResumeVideoDisposable = profileManager
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(profileManager -> {
                            final PlaybackTypeWithData.OnDemand.OnDemandResume resume = new PlaybackTypeWithData.OnDemand.OnDemandResume(
                                endCardVideo.getPlayerScreenUrl(),
                                endCardVideo.isAudioOnly(),
                                endCardVideo.getNetwork(),
                                null,
                                null,
                                videoBookmarkSeconds,
                                endCardVideo.getId());

                            if (profileManager.isLoggedInUser()) {
                                playEndCard(endCardVideo, resume);
                            } else {
                                playEndCard(endCardVideo, new PlaybackTypeWithData.ResumeUpsellPrompt(resume, watch));
                            }
                            analyticsLayer.endHeartbeatTrackingSession();
                        }, e -> {
                            playEndCard(endCardVideo, watch); //default to watch behavior if we don't know what to do.
                            analyticsLayer.endHeartbeatTrackingSession();
                            Timber.e(e, "Could not get profile manager for endcard play");
                        });
                }
                return;
            }

            errorMessage = "Cound not find different Video in EndCard Panel";
        } else {
            errorMessage = "EndCard Video Panels is Empty";
        }

        // Reached when no end-card video differs from the current one, or the list or renderer was
        // missing.
        Timber.tag(endcardSearchErrorTag).e(new Throwable(), errorMessage);
        //normally this shouldn't be the case but just in case skip showing end card and finish
        finish();
    }

    // Returns the first end-card video whose ref id differs from the current one, or null if all
    // match.
    @Nullable
    private PlayerScreenVideoItem getNextVideo() {
        final String currentVideoItemRefId = playerViewModel.getCurrentVideoItemRefId();
        for (PlayerScreenVideoItem endCardVideo : playerViewModel.getEndCardVideos()) {
            if (!endCardVideo.getRefId().equals(currentVideoItemRefId)) {
                return endCardVideo;
            }
        }
        return null;
    }

    /**
     * Starts playback of the given end card video with the given playback type.
     */
    public void playEndCard(@Nullable PlayerScreenVideoItem endCardVideo, PlaybackTypeWithData endCardPlaybackType) {
        // Does nothing once the activity is finishing.
        Activity context = getActivity();
        if (context == null || context.isFinishing()) {
            return;
        }
        uiState.resetContentMetadata();
        if (endCardVideo != null) {
            // mark the source as continuous play and set the source name from the video's metadata
            mSourceType = "Continuous Play";
            final String seriesName = TextUtils.isEmpty(endCardVideo.getSeriesName()) ? getString(R.string.analytics_no_series) : endCardVideo.getSeriesName();
            final String seasonNumber = endCardVideo.getSeasonNumber() == 0 ? getString(R.string.analytics_no_season) : String.valueOf(endCardVideo.getSeasonNumber());
            final String episodeNumber = endCardVideo.getEpisodeNumber() == 0 ? getString(R.string.analytics_no_episode) : String.valueOf(endCardVideo.getEpisodeNumber());
            final String title = TextUtils.isEmpty(endCardVideo.getDisplayTitle()) ? getString(R.string.analytics_no_title) : String.valueOf(endCardVideo.getDisplayTitle());
            // Source name joins series, season, episode and title with "|". Empty or zero parts
            // use fallback strings, for example "Show|2|<no episode>|Pilot".
            mSourceName = seriesName + "|" + seasonNumber + "|" + episodeNumber + "|" + title;
            hbIsRestart = false;
            // Starts playback and then updates the UI as chain play before any playback data
            // arrives.
            initVideoPlay(endCardPlaybackType, isCastConnected(), endCardVideo);
            updateUIOnNewVideo(endCardVideo, endCardPlaybackType, true);
            analyticsLayer.playEndCard();

        }
    }


    // Refreshes the logo, shutter, title, cast, content and audio image, and publishes background
    // audio info built for this item.
    private void updateUIOnNewVideo(@NonNull VideoItem videoItem, @NonNull PlaybackTypeWithData playbackType, boolean isChainPlay) {

        setEitherAffiliateOrNetworkBugLogo(videoItem);
        sendDataToShutterIndicator(videoItem, isChainPlay);
        uiState.setVideoTitle(PlayerVideoData.buildVideoTitle(videoItem));
        uiState.setCastCrew(videoItem);
        uiState.setContent(videoItem, playbackType);

        loadAudioOnlyModeImage(videoItem);
        playerViewModel.setBackgroundAudioInfo(new BackgroundAudioInfo(createBackgroundAudioMetadata(videoItem), createBackgroundAudioControlOptions(videoItem)));
    }

    // For bookmark-capable watch playback the type becomes a resume at the current progress, so
    // the restart keeps the position.
    private void resumeVideoPlay() {
        // update the video to the current position in time
        if (mVideoRendererFragment != null && playbackType.getSupportsBookmarks()) {
            long currentVideoProgress = mVideoRendererFragment.getVideoProgress();
            if (playbackType instanceof PlaybackTypeWithData.OnDemand.OnDemandWatch) {
                PlaybackTypeWithData.OnDemand.OnDemandWatch watchPlaybackType = (PlaybackTypeWithData.OnDemand.OnDemandWatch) playbackType;
                playbackType = new PlaybackTypeWithData.OnDemand.OnDemandResume(watchPlaybackType, currentVideoProgress);
            }
        }

        reInitVideoPlay(null);
    }

    // Restarts the current type from the renderer's progress when bookmarks are supported,
    // otherwise from 0. Falling behind the live window is recorded first.
    private void reInitVideoPlay(@Nullable Throwable error) {
        if (!CommonUtils.checkIfActivityIsFinishing(getActivity())) {
            long currentPositionMillis = 0;
            if (mVideoRendererFragment != null) {
                if (playbackType.getSupportsBookmarks()) {
                    currentPositionMillis = mVideoRendererFragment.getVideoProgress();
                }
                releaseVideoRendererFragment();

            }

            if (error != null && error.getCause() != null && error.getCause() instanceof BehindLiveWindowException) {
                playerViewModel.setHasExperiencedBehindLiveWindow(true);
            }

            initVideoPlay(playbackType, currentPositionMillis, isCastConnected(), null);
        }
    }

    // commitAllowingStateLoss lets the renderer be removed even after state was saved, as during
    // login or error results.
    private void releaseVideoRendererFragment() {
        if (mVideoRendererFragment != null) {
            getChildFragmentManager().beginTransaction().remove(mVideoRendererFragment).commitAllowingStateLoss();
            mVideoRendererFragment = null;
        }
    }

    // Tears down the latest tracker if one exists.
    private void tearDownVideoAnalyticsTracker() {
        if (mVideoAnalyticsTracker != null) {
            mVideoAnalyticsTracker.tearDown();
        }
    }

    private void removeAdHandlerEventListener() {
        if (mAdHandler != null) {
            mAdHandler.removeEventListener(mAdEventListener);
        }
    }

    // Detaches this fragment from renderer callbacks while paused; replaceRendererFragment sets
    // them again.
    private void resetVideoRenderListeners() {
        if (mVideoRendererFragment != null) {
            mVideoRendererFragment.setVideoListener(null);
            mVideoRendererFragment.setDcgPlayerEventListener(null);
        }
    }

    // Set from outside when the end card is visible; showControls and hideEndCard read it.
    public void setIsEndcard(boolean isEndcard) {
        this.isEndcard = isEndcard;
    }

    @Override
    public void onPause() {
        // Listeners are detached on every pause. Full cleanup runs only when the activity is
        // finishing, so playback state survives ordinary backgrounding.
        super.onPause();

        resetVideoRenderListeners();
        shutterIndicatorView.cancelKeyArtAnimation();

        // clean up if the host activity has been finished and we are backing out of play
        if (getActivity() != null && getActivity().isFinishing()) {
            cleanup();
        }
    }

    // Cleanup runs again here, then the background thread stops.
    @Override
    public void onDestroy() {
        super.onDestroy();
        cleanup();
        HandlerUtils.quit(backgroundHandlerThread, false);
    }

    // Shows the network logo at the bug size as WebP, or hides the bug when the logo is null or
    // empty.
    private void setNetworkBugLogo(@Nullable String network) {
        if (networkBug != null) {
            if (network == null || TextUtils.isEmpty(network)) {
                networkBug.setVisibility(View.GONE);
            } else {
                networkBug.setVisibility(View.VISIBLE);
                int size = getResources().getDimensionPixelSize(R.dimen.network_bug_size);
                String networkUrl = new ImageUrl.FixedWidthImage(network, size).asWebP().getUrl();
                Picasso.with(networkBug.getContext()).load(networkUrl).into(networkBug);
            }
        }
    }

    // A null URL leaves the bug as it is, an empty one hides it, and anything else loads at the
    // bug size.
    private void setAffiliateLogo(@Nullable String affiliateLogoUrl) {
        if (networkBug != null && affiliateLogoUrl != null) {
            if (TextUtils.isEmpty(affiliateLogoUrl)) {
                networkBug.setVisibility(View.GONE);
            } else {
                networkBug.setVisibility(View.VISIBLE);
                int size = getResources().getDimensionPixelSize(R.dimen.network_bug_size);
                String networkUrl = new ImageUrl.FixedWidthImage(affiliateLogoUrl, size).asWebP().getUrl();
                Picasso.with(networkBug.getContext()).load(networkUrl).into(networkBug);
            }
        }
    }

    // Fades the bug in to 20% opacity over 1000 ms, starting only from GONE.
    public void showNetworkBug() {
        if (networkBug != null) {
            if (View.GONE == networkBug.getVisibility()) {
                AnimatorUtils.Companion.cancel(showNetworkBugAnimator);
                showNetworkBugAnimator = networkBug.animate()
                    .withStartAction(() -> {
                        networkBug.setAlpha(0f);
                        networkBug.setVisibility(View.VISIBLE);
                    })
                    .setInterpolator(mInterpolator)
                    .setDuration(NETWORK_BUG_TRANSITION)
                    .alpha(0.2f);
                showNetworkBugAnimator.start();
            }
        }
    }

    /**
     * Restarts playback once the network is connected again after a network related video error.
     */
    public void handleInternetInterruption() {
        // Downloaded content doesn't depend on the network connection.
        if (playbackType instanceof PlaybackTypeWithData.OnDemand.OnDemandWatchDownload
            || playbackType instanceof PlaybackTypeWithData.OnDemand.OnDemandResumeDownload) {
            return;
        }
        // Without connectivity the network flag is set so the next call retries. With a
        // connection, playback restarts only if the last error came from the network.
        Activity context = getActivity();
        if (context == null) {
            return;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null || networkInfo.getDetailedState() != NetworkInfo.DetailedState.CONNECTED) {
            onVideoErrorFromNetwork = true;
            return;
        }
        if (!CommonUtils.checkIfActivityIsFinishing(getActivity()) && onVideoErrorFromNetwork) {
            long playBackPosition = 0;
            if (mVideoRendererFragment != null) {
                // With a renderer, the restart uses its progress when resuming mid-stream is
                // supported and runs locally. Without one, the position saved at the error is used
                // once.
                if (playbackType.getSupportsResumeAtProgressPoint()) {
                    playBackPosition = mVideoRendererFragment.getVideoProgress();
                }
                releaseVideoRendererFragment();
                initVideoPlay(playbackType, playBackPosition, false, null);
            } else {
                initVideoPlay(playbackType, playBackPositionOnVideoError, isCastConnected(), null);
                playBackPositionOnVideoError = 0;
            }

            onVideoErrorFromNetwork = false;
        }
    }

    // Called from outside on a concurrency conflict; the flag stays set for the fragment's
    // lifetime.
    public void onACMConflictOccurred() {
        mACMConflictOccurred = true;
    }

    // Returns whether the flag changed. For example, true followed by a call with false returns
    // true.
    private boolean updateChromecastCastingStatus(boolean casting) {
        final boolean previouslyCasting = isChromeCasting;

        isChromeCasting = casting;

        return previouslyCasting != isChromeCasting;
    }

    // Returns the renderer's player, or the shared provider's player when no renderer is attached.
    @Nullable
    @Override
    public ExoPlayer getPlayer() {
        VideoRendererFragment videoRendererFragment = getVideoRendererFragment();
        if (videoRendererFragment != null) {
            return videoRendererFragment.getPlayer();
        } else {
            return ExoPlayerProvider.INSTANCE.getPlayer().getPlayer();
        }
    }

    @Nullable
    @Override
    public View getPlayerView() {
        return textureView;
    }

    public SubtitleView getSubtitleView() {
        return subtitleView;
    }

    // Each browse event is consumed once, so redelivery after view recreation doesn't start the
    // video again.
    private void subscribeBrowseVideoToPlay() {
        playerViewModel.getBrowseVideoToPlay().observe(getViewLifecycleOwner(), (event) -> {
            if (event != null && !event.getHasBeenHandled()) {
                PlayBrowseVideo playBrowseVideo = event.getContentIfNotHandled();
                if (playBrowseVideo != null) {
                    playBrowseVideo(playBrowseVideo.getVideoItem(), playBrowseVideo.getPlaybackType());
                }
            }
        });
    }

    // Needs a renderer. It ends the current session, clears ad state, writes the new type into the
    // arguments so recreation keeps it, and starts the new video.
    private void playBrowseVideo(@NonNull PlayerScreenVideoItem videoItem, @NonNull PlaybackTypeWithData playbackType) {
        VideoRendererFragment videoRendererFragment = this.mVideoRendererFragment;

        if (videoRendererFragment == null) {
            Timber.e("VideoRendererFragment not available");
            Toast.makeText(getContext(), stringProvider.getString("msg_error_generic"), Toast.LENGTH_LONG).show();
            return;
        }

        // end the current heartbeat video session (another will start with the new video)
        videoRendererFragment.endPlayRequest();
        releaseVideoRendererFragment();
        uiState.resetContentMetadata();
        analyticsLayer.endHeartbeatTrackingSession();
        // update to new video properties
        final String seriesName = TextUtils.isEmpty(videoItem.getSeriesName()) ? getString(R.string.analytics_no_series) : videoItem.getSeriesName();
        final String seasonNumber = videoItem.getSeasonNumber() == 0 ? getString(R.string.analytics_no_season) : String.valueOf(videoItem.getSeasonNumber());
        final String episodeNumber = videoItem.getEpisodeNumber() == 0 ? getString(R.string.analytics_no_episode) : String.valueOf(videoItem.getEpisodeNumber());
        final String title = TextUtils.isEmpty(videoItem.getDisplayTitle()) ? getString(R.string.analytics_no_title) : String.valueOf(videoItem.getDisplayTitle());
        mSourceName = seriesName + "|" + seasonNumber + "|" + episodeNumber + "|" + title;
        hbIsRestart = false;
        if (mAreAdsActive) {
            mAreAdsActive = false;
            adControls.setActive(false);
        }

        Bundle arguments = this.getArguments();

        if (arguments != null) {
            PlayerSettings oldPlayerSettings = arguments.getParcelable(ARG_PLAYER_OPTIONS);

            PlayerSettings newPlayerSettings = (oldPlayerSettings != null ? new PlayerSettings.Builder(oldPlayerSettings) : new PlayerSettings.Builder())
                .playbackType(playbackType)
                .collectionTitle(null)
                .build();

            arguments.putParcelable(ARG_PLAYER_OPTIONS, newPlayerSettings);
            setArguments(arguments);
        }
        this.playbackType = playbackType;


        // On-demand resume positions are in seconds and converted here. For example, 300 becomes
        // 300000 ms.
        if (playbackType instanceof PlaybackTypeWithData.OnDemand.OnDemandResume) {
            PlaybackTypeWithData.OnDemand.OnDemandResume resume = (PlaybackTypeWithData.OnDemand.OnDemandResume) playbackType;
            long resumePositionInMillis = TimeUnit.SECONDS.toMillis(resume.getResumePosition());
            initVideoPlay(playbackType, resumePositionInMillis, isCastConnected(), null);
        } else {
            initVideoPlay(playbackType, isCastConnected(), null);
        }

        // The browsed video counts as a first play, so the shutter shows its curtain.
        isChainPlay = false;

        updateUIOnNewVideo(videoItem, playbackType, false);
    }

    /**
     * Hides the preview pass overlay after a delay.
     */
    class DismissTorleRioOverlayAction implements Runnable {
        private final boolean animate;
        private final long duration;

        /**
         * Stores the hide animation's settings; the delay is set by whoever posts it.
         */
        DismissTorleRioOverlayAction(boolean animate, long duration) {
            this.animate = animate;
            this.duration = duration;
        }

        @Override
        public void run() {
            // The runnable may fire after the fragment has been detached, so it stops unless still
            // added.
            if (!isAdded()) {
                return;
            }
            hideTorleRioOverlay(animate, duration);
        }
    }
}
