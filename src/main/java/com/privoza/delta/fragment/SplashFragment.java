/*
 * Shows a splash video while the app starts, then hands control back to the host activity, which
 * must implement OnVideoCallback. onResume starts the splash unless a video already began, a fact
 * kept across recreation through saved state. A feature flag picks the video source: a path from
 * OnboardingVideoCacheManager, or a landscape or portrait URL read from the remote config. Both
 * sources lead to playSplashVideo, which waits for a RESUME lifecycle event, adds a child
 * VideoRendererFragment and plays into the texture view. Taps, player errors, completion, empty
 * URLs and failed lookups all end in exit(), which restores the system UI and calls
 * onSplashCompleted; every Rx subscription is held in disposeOnStop and cleared in onDestroy.
 */
package com.privoza.delta.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.privoza.delta.commonuilib.view.CroppingTextureView;
import com.privoza.delta.commonuilib.view.LoaderImageView;
import com.privoza.delta.configuration.featureflags.DcgFeatureFlags;
import com.privoza.delta.configuration.models.DcgConfig;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.home.HomeScreenCategoriesCache;
import com.privoza.delta.inject.ApplicationComponentKt;
import com.privoza.delta.network.videocache.onboarding.OnboardingVideoCacheManager;
import com.privoza.delta.videoplayer.PlayRequest;
import com.privoza.delta.videoplayer.VideoRendererFragment;
import com.valroto.playbacktypemodels.PlaybackTypeWithData;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

public class SplashFragment extends RxFragment {
    /**
     * Contract the host activity must fulfil; onAttach throws if the attaching context does not
     * implement it.
     */
    public interface OnVideoCallback {
        /**
         * Called when the splash video is completed or if there is an error while playing the splash video
         */
        void onSplashCompleted();

        /**
         * Should be called after opening intent data is examined for deeplink target data.
         *
         * @return true if splash process needs to be stopped (a deeplink was triggered)
         */
        boolean isDeepLink();
    }

    /**
     * Fallback callback that reports no deep link and ignores completion, used when the current
     * context is not an OnVideoCallback.
     */
    private OnVideoCallback noOperationOnVideoCallback = new OnVideoCallback() {
        @Override
        public boolean isDeepLink() {
            return false;
        }

        @Override
        public void onSplashCompleted() {

        }
    };

    public static final String TAG = "SplashFragment";
    /**
     * Bundle key under which hasVideoStarted survives recreation.
     */
    private static final String KEY_HAS_STARTED_VIDEO = "has started video";
    /**
     * Tag of the child VideoRendererFragment, used in onAnimationFinished to avoid adding it
     * twice.
     */
    private static final String VIDEO_RENDERER_FRAGMENT = "VIDEO_RENDERER_FRAGMENT";

    private LoaderImageView loadingSpinnerView;
    private CroppingTextureView backgroundTextureView;
    private View mDecorView;

    private VideoRendererFragment mVideoRendererFragment;
    /**
     * Starts as the no-op callback so calls before onAttach have a non-null target.
     */
    private OnVideoCallback mOnVideoCallback = noOperationOnVideoCallback;

    @Inject
    DcgConfigRepository dcgConfigRepository;
    @Inject
    HomeScreenCategoriesCache homeScreenCategoriesCache;

    /**
     * Set to true only once playSplashVideo receives a non-empty URL; while true, onResume does
     * not start the splash again.
     */
    private boolean hasVideoStarted;
    /**
     * Collects config, path-lookup and lifecycle subscriptions; cleared in onDestroy.
     */
    private final CompositeDisposable disposeOnStop = new CompositeDisposable();

    public static SplashFragment newInstance() {
        return new SplashFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Fails fast so later casts of the context to OnVideoCallback cannot throw.
        if (!(context instanceof OnVideoCallback)) {
            throw new IllegalStateException("The context must implement OnVideoCallback");
        }

        mOnVideoCallback = (OnVideoCallback) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before any use of dcgConfigRepository or homeScreenCategoriesCache,
        // including the cache call a few lines below.
        ApplicationComponentKt.getAppComponent(requireContext()).inject(this);

        getActivity().getWindow().setNavigationBarColor(ResourcesCompat.getColor(getResources(), R.color.black_overlay, null));

        mDecorView = getActivity().getWindow().getDecorView();

        // Lays content out behind the navigation bar with stable insets; exit() and onDestroy
        // reset the visibility to 0.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        mDecorView.setSystemUiVisibility(uiOptions);

        // Asks the cache to load home screen content while the splash is showing, only when the
        // home tab flag is on.
        if (DcgFeatureFlags.getFlag("homeTabEnabled")) {
            homeScreenCategoriesCache.cacheHomeScreenContent();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_splash, container, false);

        backgroundTextureView = view.findViewById(R.id.texture_view_video);
        loadingSpinnerView = view.findViewById(R.id.loading_spinner);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh start has no bundle, so the flag is false and onResume starts the splash.
        hasVideoStarted = savedInstanceState != null && savedInstanceState.getBoolean(KEY_HAS_STARTED_VIDEO);
    }

    /**
     * Replays the video for the new configuration, so the clip choice in shouldUseLandscapeMode is
     * made again; the config path fetches the config once more.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (DcgFeatureFlags.getFlag("enableOnboardingVideoCaching")) {
            playSplashVideoFromAssetOrCachedFile();
        } else {
            Disposable d = dcgConfigRepository.getConfig()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::playSplashVideoFromConfig, throwable -> Timber.w(throwable, "Error loading config"));

            disposeOnStop.add(d);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped after recreation once a video has started, so playback does not restart.
        if (!hasVideoStarted) {
            startSplashProcess();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_HAS_STARTED_VIDEO, hasVideoStarted);
    }

    @Override
    public void onDestroy() {
        // clear() disposes the pending subscriptions so no callback touches views after
        // destruction, while the container stays reusable.
        disposeOnStop.clear();
        super.onDestroy();
        // Undoes the window changes made in onCreate.
        mDecorView.setSystemUiVisibility(0);
        getActivity().getWindow().setNavigationBarColor(ResourcesCompat.getColor(getResources(), android.R.color.black, null));
    }

    /**
     * Makes the callback the no-op one when the current context is not an OnVideoCallback (for
     * example a null context after detach); otherwise re-reads it from the context.
     */
    private void ensureOnVideoCallbackIsSet(){
        if (mOnVideoCallback != null && !(getContext() instanceof OnVideoCallback)) {
            mOnVideoCallback = noOperationOnVideoCallback;
        } else {
            mOnVideoCallback = (OnVideoCallback) getContext();
        }
    }

    /**
     * With caching on, the deep-link check and setup run synchronously; otherwise they wait for
     * the config, and a config error exits the splash.
     */
    private void startSplashProcess() {
        Timber.d("splash: begin fetching watch screen feed");

        if (DcgFeatureFlags.getFlag("enableOnboardingVideoCaching")) {
            ensureOnVideoCallbackIsSet();

            // A triggered deep link skips the video entirely and completes the splash at once.
            if (mOnVideoCallback.isDeepLink()) {
                exit();
            } else {
                initVideoRendererFragment();
                playSplashVideoFromAssetOrCachedFile();
            }
        } else {
            Disposable d = dcgConfigRepository.getConfig()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(dcgConfig -> {
                        // Checked only after the config arrives, so the deep link decision uses
                        // the callback state at that moment.
                        if (mOnVideoCallback.isDeepLink()) {
                            Timber.d("splash: subscribe exit splash");
                            exit();
                        } else {
                            Timber.d("splash: subscribe play splash");
                            initVideoRendererFragment();
                            playSplashVideoFromConfig(dcgConfig);
                        }
                    }, throwable -> {
                        Timber.d("splash: subscribe observable error.");
                        throwable.printStackTrace();
                        exit();
                    });

            disposeOnStop.add(d);
        }
    }

    private void initVideoRendererFragment() {
        Timber.d("splash: initialize video fragment");
        // Tapping the video skips the splash; clickability is turned off afterwards so later taps
        // do nothing.
        backgroundTextureView.setOnClickListener(v -> {
            exit();
            backgroundTextureView.setClickable(false);
        });

        mVideoRendererFragment = VideoRendererFragment.newInstance(false, true);
        mVideoRendererFragment.setVideoListener(new SimpleExoPlayer.VideoListener() {
            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                // Gives the cropping view the video dimensions it needs to scale and crop the
                // frames.
                backgroundTextureView.setVideoSize(width, height);
            }

            @Override
            public void onRenderedFirstFrame() {
                // The texture stays hidden until the first frame renders, then fades from alpha 0
                // to 1 so no blank surface shows.
                backgroundTextureView.animate().alpha(1f)
                        .withStartAction(() -> {
                            backgroundTextureView.setAlpha((float) 0);
                            backgroundTextureView.setVisibility(View.VISIBLE);
                        })
                        .withEndAction(()-> {
                        }).start();
            }
        });

        // Every terminal player event (error, exit request, auth retry, completion) ends the
        // splash; re-init and caption events are ignored.
        mVideoRendererFragment.setDcgPlayerEventListener(new VideoRendererFragment.DcgPlayerEventListener() {
            @Override
            public void onVideoError(Throwable throwable) {
                exit();
            }

            @Override
            public void maybeExitPlayer(String err) {
                exit();
            }

            @Override
            public void onReInitPlayer(Throwable throwable) {
            }

            @Override
            public void onRetryAuth(Throwable throwable) {
                exit();
            }

            @Override
            public void playerCompleted() {
                exit();
            }

            @Override
            public void onCCAvailable(boolean ccAvailable) {
            }
        });
    }

    /**
     * Returns null when the config or its app loading section is missing, which playSplashVideo
     * treats as a reason to exit.
     */
    private String getVideoUrl(DcgConfig dcgConfig){
        final String link;

        if (shouldUseLandscapeMode()) {
            Timber.tag("Fancy").d("video background is using landscape clip");
            link = dcgConfig != null && dcgConfig.getAppLoading() != null
                    ? dcgConfig.getAppLoading().getVideoLandscape() : null;
        } else {
            Timber.tag("Fancy").d("video background is using portrait clip");
            link = dcgConfig != null && dcgConfig.getAppLoading() != null
                    ? dcgConfig.getAppLoading().getVideoPortrait() : null;
        }
        Timber.tag("Fancy").d("setVideoBackground video: %s", link);

        return link;
    }

    /**
     * Both dimensions are scaled by the same density, so the ratio equals screenHeightDp /
     * screenWidthDp.
     */
    private boolean shouldUseLandscapeMode(){
        boolean shouldUseLandscapeMode;
        final float screenHeightDp = getResources().getConfiguration().screenHeightDp *
                                        getResources().getDisplayMetrics().density;
        final float screenWidthDp = getResources().getConfiguration().screenWidthDp *
                                        getResources().getDisplayMetrics().density;
        float screenRatio = screenHeightDp / screenWidthDp;
        Timber.tag("Fancy").d("screenHeight = %02f, screenwidth = %02f, screenRatio = %02f, difference = %02f", screenHeightDp, screenWidthDp, screenRatio, screenRatio - 1.33f);

        if(DcgFeatureFlags.getFlag("UseLandscapeClipForSquareLayouts")) {
            // With the flag on, any screen with height/width below 1.33 gets the landscape clip;
            // for example 1200x1000 dp gives 1.2 and landscape, while 1280x800 gives 1.6 and
            // portrait.
            shouldUseLandscapeMode = (screenRatio - 1.33f) < -0f;
        } else {
            // Without the flag, the landscape clip is used only when the screen is wider than it
            // is tall.
            shouldUseLandscapeMode = screenHeightDp < screenWidthDp;
        }

        return shouldUseLandscapeMode;
    }

    /**
     *  Plays the splash video whose url is taken from the config, based on device orientation
     *  and whether there are landscape and/or portrait urls
     * @param dcgConfig the loaded config, may be null
     */
    private void playSplashVideoFromConfig(DcgConfig dcgConfig) {
        Timber.d("splash: play video");

        playSplashVideo(getVideoUrl(dcgConfig));
    }

    private void playSplashVideoFromAssetOrCachedFile(){
        // Computed on the calling thread from the resources before the lookup moves to the io
        // scheduler.
        boolean shouldUseLandscapeMode = shouldUseLandscapeMode();

        // The path lookup runs on the io scheduler and the result is delivered on the main thread.
        // On error a log is written and exit() is called.
        Disposable d = new OnboardingVideoCacheManager(requireContext().getApplicationContext())
                .getOnboardingVideoPath(shouldUseLandscapeMode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(videoPath -> {
                        Timber.d("Onboarding video url is %s", videoPath);
                        playSplashVideo(videoPath);
                    }, throwable -> {
                        Timber.e(throwable, "Unable to load video path from Cache or Assets");
                        exit();
                    });

        disposeOnStop.add(d);
    }

    private void playSplashVideo(String videoUrl) {
        // A null or empty URL ends the splash without marking the video as started.
        if (TextUtils.isEmpty(videoUrl)) {
            exit();
            return;
        }

        // Marked before playback begins so a later onResume does not start the splash a second
        // time.
        hasVideoStarted = true;
        // Hides the texture until the first frame and fades the spinner in over 1500 ms.
        backgroundTextureView.animate().alpha(0f).start();
        loadingSpinnerView.animate().alpha(1f).setDuration(1500).start();

        // take(1) makes onAnimationFinished run at most once per call, on the first RESUME event
        // this subscription receives.
        Disposable d = lifecycle()
                .filter(event -> event == FragmentEvent.RESUME)
                .take(1)
                .subscribe(fragmentEvent -> onAnimationFinished(videoUrl), throwable -> {
                    Timber.w(throwable, "something went wrong");
                });

        disposeOnStop.add(d);
    }

    private void onAnimationFinished(@NonNull String videoUrl) {
        // The child fragment may already be attached from an earlier play, for example after a
        // configuration change; commitNow attaches it before playVideo needs it.
        if (getChildFragmentManager().findFragmentByTag(VIDEO_RENDERER_FRAGMENT) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(mVideoRendererFragment, VIDEO_RENDERER_FRAGMENT)
                    .commitNow();
        }

        loadingSpinnerView.clearAnimation();
        loadingSpinnerView.startProgress();

        // Plays the URL as a raw video with a large buffer.
        PlayRequest playRequest = new PlayRequest.Builder(videoUrl, PlaybackTypeWithData.RawVideo.INSTANCE)
                .setLargeBuffer(true)
                .createPlayRequest();

        // A failure to start playback ends the splash instead of leaving the spinner showing.
        try {
            mVideoRendererFragment.playVideo(playRequest, backgroundTextureView);
        } catch (Exception e) {
            Timber.e(e, "Failed to play splash video");
            exit();
        }
    }

    /**
     * Every path that ends the splash ends here, and each call hides the video, resets the system
     * UI and notifies the callback.
     */
    private void exit() {
        Timber.d("splash: exit video");
        loadingSpinnerView.hideSpinner();
        backgroundTextureView.setVisibility(View.GONE);
        mDecorView.setSystemUiVisibility(0);

        if(mVideoRendererFragment != null) {
            // Detaching the listener stops later player events from calling exit() again.
            mVideoRendererFragment.setDcgPlayerEventListener(null);
            mVideoRendererFragment.removeTextureView();
        }

        if(mOnVideoCallback != null){
            mOnVideoCallback.onSplashCompleted();
        }
    }
}
