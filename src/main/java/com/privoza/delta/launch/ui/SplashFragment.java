/*
 * Shows a full-screen splash video at launch and hands control back to the host once the video
 * ends, fails or is tapped. The host context must implement SplashVideoCallback, which is checked
 * on attach. On resume the fragment either exits at once (the video already started, or the build
 * is a mock) or attaches a VideoRendererFragment child, picks a bundled video by screen aspect
 * ratio and plays it. Every ending path goes through exit(), which the hasExited flag lets run
 * only once; exit() restores the system bars and notifies the host. Three timers report fragment
 * load, video load and playback time, and the video-load timer also ends the fragment-load timer.
 */
package com.privoza.delta.launch.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.privoza.delta.analytics.metrics.telemetry.TelemetryStartUpTimeTracker;
import com.privoza.delta.analytics.metrics.telemetry.splash.SplashScreenTracker;
import com.privoza.delta.build.BuildConfigProvider;
import com.privoza.delta.common.instrumentation.TimedInstrumentation;
import com.privoza.delta.commonuilib.view.CroppingTextureView;
import com.privoza.delta.launch.R;
import com.privoza.delta.launch.inject.AppLaunchComponentKt;
import com.privoza.delta.videoplayer.PlayRequest;
import com.privoza.delta.videoplayer.VideoRendererFragment;
import com.valroto.playbacktypemodels.PlaybackTypeWithData;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.video.VideoSize;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public class SplashFragment extends Fragment {

    @Inject
    TelemetryStartUpTimeTracker startUpTimeTracker;
    @Inject
    SplashScreenTracker splashScreenTracker;
    @Inject
    BuildConfigProvider buildConfigProvider;

    /**
     * Started on the first rendered frame and ended in exit(), so it measures how long the video
     * played before the splash left. splashScreenTracker is injected only in onCreate, which is
     * fine because these lambdas read the field when they are invoked, not when they are built.
     */
    @NotNull
    private final TimedInstrumentation splashVideoCompletionTimeInstrumentation = TimedInstrumentation.Companion.once(
            (Long timeElapsed) -> splashScreenTracker.onVideoComplete(timeElapsed)
    );
    /**
     * Started in onCreate and ended only through the video-load timer below, so it spans fragment
     * creation up to the first rendered frame.
     */
    @NotNull
    private final TimedInstrumentation splashScreenLoadTimeInstrumentation = TimedInstrumentation.Companion.once(
            (Long timeElapsed) -> splashScreenTracker.onFragmentLoaded(timeElapsed)
    );
    /**
     * Started just before playVideo and ended on the first rendered frame. Ending it also ends the
     * fragment-load timer.
     */
    @NotNull
    private final TimedInstrumentation splashVideoLoadTimeInstrumentation = TimedInstrumentation.Companion.once(
            timeElapsed -> {
                splashScreenTracker.onVideoLoad(timeElapsed);
                splashScreenLoadTimeInstrumentation.end();
            }
    );

    public static final String TAG = "SplashFragment";
    /**
     * Bundle key that carries hasVideoStarted across recreation.
     */
    private static final String KEY_HAS_STARTED_VIDEO = "has started video";
    private static final String VIDEO_RENDERER_FRAGMENT = "VIDEO_RENDERER_FRAGMENT";
    private CroppingTextureView splashVideo;
    private View splashFragmentView;
    private SplashVideoCallback splashVideoCallback;
    private VideoRendererFragment videoRendererFragment;
    /**
     * Set on the first rendered frame and restored from saved state, so a resumed or recreated
     * fragment exits instead of replaying.
     */
    private boolean hasVideoStarted = false;
    /**
     * Makes exit() run its body once; onDestroy calls exit() again after any earlier ending.
     */
    private boolean hasExited = false;

    public SplashFragment() {
        // required empty public constructor
    }

    public static SplashFragment newInstance() {
        Timber.tag(TAG).v("newInstance");
        return new SplashFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        Timber.tag(TAG).v("onAttach");

        super.onAttach(context);
        // Fails at attach time so the later callback lookup cannot silently find no host.
        if (!(context instanceof SplashVideoCallback)) {
            throw new IllegalStateException("The context must implement SplashVideoCallback");
        }
        splashVideoCallback = (SplashVideoCallback) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Timber.tag(TAG).v("onCreate");

        // Started before super.onCreate and injection, so both count toward the reported load
        // time.
        splashScreenLoadTimeInstrumentation.start();
        super.onCreate(savedInstanceState);
        // Injected fields stay null until this line, so no tracker or config access may happen
        // earlier.
        AppLaunchComponentKt.getAppLaunchComponent(requireContext()).inject(this);
        // Hides the navigation and status bars for the video; exit() resets them to
        // SYSTEM_UI_FLAG_VISIBLE.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Timber.tag(TAG).v("onCreateView");

        super.onCreateView(inflater, container, savedInstanceState);
        splashFragmentView = inflater.inflate(R.layout.fragment_splash, container, false);
        splashVideo = splashFragmentView.findViewById(R.id.splash_video);
        return splashFragmentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Timber.tag(TAG).v("onViewCreated");

        super.onViewCreated(view, savedInstanceState);
        // On first creation savedInstanceState is null, so the video is treated as not yet
        // started.
        hasVideoStarted = savedInstanceState != null && savedInstanceState.getBoolean(KEY_HAS_STARTED_VIDEO);
    }

    @Override
    public void onResume() {
        Timber.tag(TAG).v("onResume");

        super.onResume();
        // Runs on every return to the foreground. A video that has already rendered a frame is not
        // restarted, and mock builds never play it.
        if (hasVideoStarted || buildConfigProvider.isMock()) {
            exit();
        } else {
            startSplashProcess();
        }
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        Timber.tag(TAG).v("onSaveInstanceState");

        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_HAS_STARTED_VIDEO, hasVideoStarted);
    }

    @Override
    public void onDestroy() {
        Timber.tag(TAG).v("onDestroy");

        super.onDestroy();
        // Calling exit() here ensures the host is notified even if the fragment is destroyed
        // before any other ending; if it already exited, this does nothing.
        splashScreenTracker.trackMemoryUsage("splash_destroyed");
        exit();
    }

    private void startSplashProcess() {
        Timber.tag(TAG).v("startSplashProcess");

        initializeVideoRendererFragment();
        playSplashVideo();
    }

    private void initializeVideoRendererFragment() {
        Timber.tag(TAG).v("initializeVideoRendererFragment");

        // A tap ends the splash early, and clicking is then disabled so repeated taps do nothing.
        splashVideo.setOnClickListener(v -> {
            splashScreenTracker.trackMemoryUsage("user_tapped");
            exit();
            splashVideo.setClickable(false);
        });

        videoRendererFragment = VideoRendererFragment.newInstance(false, true);
        videoRendererFragment.setVideoListener(new Player.Listener() {
            @Override
            public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
                // Passes the decoded video dimensions to the cropping view so it can fit the frame
                // to the screen.
                splashVideo.setVideoSize(videoSize.width, videoSize.height);
            }

            @Override
            public void onRenderedFirstFrame() {
                // First frame: ends the load timer, starts the playback timer and only now reveals
                // the view and sets the background.
                splashVideoLoadTimeInstrumentation.end();
                splashVideoCompletionTimeInstrumentation.start();
                splashScreenTracker.trackMemoryUsage("video_started");
                splashVideo.setAlpha(1.0F);
                splashVideo.setVisibility(View.VISIBLE);
                hasVideoStarted = true;
                splashFragmentView.setBackgroundColor(ContextCompat.getColor(splashFragmentView.getContext(), R.color.onboarding_bg));
            }
        });
        videoRendererFragment.setDcgPlayerEventListener(new VideoRendererFragment.DcgPlayerEventListener() {
            @Override
            public void onCCAvailable(boolean isCCAvailable) {
            }

            @Override
            public void onVideoError(Throwable throwable) {
                // The message is recorded only when a throwable is given, but exit() runs either
                // way.
                if (throwable != null) {
                    splashScreenTracker.trackMemoryUsage("video_error", throwable.getMessage());
                }
                exit();
            }

            @Override
            public void maybeExitPlayer(String reason) {
                // Any request from the player to leave ends the splash, with the reason recorded.
                splashScreenTracker.trackMemoryUsage("maybeExitPlayer", reason);
                exit();
            }

            @Override
            public void onRetryAuth(Throwable throwable) {
                if (throwable != null) {
                    splashScreenTracker.trackMemoryUsage("auth_error", throwable.getMessage());
                }
                exit();
            }

            @Override
            public void playerCompleted() {
                // Normal completion is one of the exits; the playback timer ends inside exit().
                splashScreenTracker.trackMemoryUsage("video_completed");
                exit();
            }

            @Override
            public void onReInitPlayer(Throwable cause) {

            }
        });
    }

    private String getSplashVideoPath() {
        // screenWidthDp is an int divided by a float, so the ratio is a float. Example: 411 by 731
        // dp gives about 0.56, which falls through to the 9x16 portrait video, and 1280 by 800
        // gives 1.6, which selects the 4x3 landscape video.
        final float height = getResources().getConfiguration().screenHeightDp;
        final float aspectRatio = getResources().getConfiguration().screenWidthDp / height;

        // Pick the bundled video whose aspect ratio best matches the screen
        if (aspectRatio > 1.7F) {
            Timber.tag(TAG).v("getSplashVideoPath: %s", "assets:///onboarding_landscape_16x9_video.mp4");
            return "assets:///onboarding_landscape_16x9_video.mp4";
        } else if (aspectRatio > 1.0F) {
            Timber.tag(TAG).v("getSplashVideoPath: %s", "assets:///onboarding_landscape_4x3_video.mp4");
            return "assets:///onboarding_landscape_4x3_video.mp4";
        } else if (aspectRatio > 0.7F) {
            Timber.tag(TAG).v("getSplashVideoPath: %s", "assets:///onboarding_portrait_3x4_video.mp4");
            return "assets:///onboarding_portrait_3x4_video.mp4";
        } else {
            Timber.tag(TAG).v("getSplashVideoPath: %s", "assets:///onboarding_portrait_9x16_video.mp4");
            return "assets:///onboarding_portrait_9x16_video.mp4";
        }
    }

    private void playSplashVideo() {
        Timber.tag(TAG).v("playSplashVideo");

        String videoUrl = getSplashVideoPath();
        // Replaces the child fragment if one is already attached under the tag, to avoid adding a
        // duplicate.
        Fragment videoRenderFragmentInstance = getChildFragmentManager().findFragmentByTag(VIDEO_RENDERER_FRAGMENT);
        // commitNow attaches the child synchronously, so it is in place before playVideo is called
        // below.
        if (videoRenderFragmentInstance == null) {
            getChildFragmentManager().beginTransaction()
                    .add(videoRendererFragment, VIDEO_RENDERER_FRAGMENT)
                    .commitNow();
        } else if (videoRenderFragmentInstance != videoRendererFragment) {
            getChildFragmentManager().beginTransaction()
                    .remove(videoRenderFragmentInstance)
                    .add(videoRendererFragment, VIDEO_RENDERER_FRAGMENT)
                    .commitNow();
        }

        // Audio is turned off for the splash video.
        PlayRequest playRequest = new PlayRequest.Builder(videoUrl, PlaybackTypeWithData.RawVideo.INSTANCE).setAudio(false).createPlayRequest();
        // Synchronous failures from playVideo end the splash the same way as asynchronous player
        // errors.
        try {
            splashScreenTracker.trackMemoryUsage("before_video_load");
            splashVideoLoadTimeInstrumentation.start();
            videoRendererFragment.playVideo(playRequest, splashVideo);
        } catch (Exception e) {
            Timber.tag(TAG).e(e, "playSplashVideo: Failed to play splash video");
            splashScreenTracker.trackMemoryUsage("video_error", e.getMessage());
            exit();
        }
    }

    private void onSplashCompleted() {
        Timber.tag(TAG).v("onSplashCompleted");

        // Prefers the callback stored in onAttach and falls back to the current context if that
        // field is null; the start-up time is sent in either case.
        if (splashVideoCallback != null) {
            splashVideoCallback.onSplashCompleted();
        } else if (getContext() instanceof SplashVideoCallback) {
            ((SplashVideoCallback) getContext()).onSplashCompleted();
        }
        startUpTimeTracker.sendSplashScreenLoadTime();
    }

    private void exit() {
        Timber.tag(TAG).v("exit: Have we exited yet? %b", hasExited);
        if (!hasExited) {
            splashScreenTracker.trackMemoryUsage("exiting_page");

            splashVideoCompletionTimeInstrumentation.end();

            // The flag is set before the host is notified, so a re-entrant exit() call from the
            // callback does nothing.
            hasExited = true;
            splashVideo.setVisibility(View.GONE);

            if (videoRendererFragment != null) {
                // Detaching the listener stops later player events from calling back into this
                // fragment.
                videoRendererFragment.setDcgPlayerEventListener(null);
            }
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            onSplashCompleted();
        }
    }


    /**
     * Implemented by the host context, which decides what follows the splash.
     */
    public interface SplashVideoCallback {
        void onSplashCompleted();
    }

}
