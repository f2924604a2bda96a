/*
 * Each static setter writes one injected value straight into a field of the given
 * DownloadOverlayFragment. Because this class is in another package, those fields must be public.
 * The setters do no null checks and need no order between calls; a later call overwrites the
 * earlier value.
 */
package app.signup;

import androidx.lifecycle.ViewModelProvider;

import app.content2.VideoRepository;
import app.privacy3.ImageLoader;

import com.privoza.delta.common.ContentRepository;
import com.privoza.delta.fragment.DownloadOverlayFragment;

import config.mapping.ConfigRepository;

import io.reactivex.Single;

import dagger.Lazy;
import dagger.MembersInjector;

import com.privoza.delta.authentication.torlerio.TorleRioFacade;

/**
 * Sets the dependencies of DownloadOverlayFragment directly on its fields. eventBus and
 * playbackHandler share the type Single, so the two setters must not be swapped.
 */
public abstract class DownloadOverlayFragmentInjector implements MembersInjector {

    /**
     * The value is a dagger Lazy, so whatever it wraps is created only when get() is first called
     * on it.
     */
    public static void setAndroidInjector(DownloadOverlayFragment instance, Lazy value) {
        instance.androidInjector = value;
    }

    public static void setImageLoader(DownloadOverlayFragment instance, ImageLoader value) {
        instance.imageLoader = value;
    }

    /**
     * The field named videoHandler takes a ConfigRepository.
     */
    public static void setVideoHandler(DownloadOverlayFragment instance, ConfigRepository value) {
        instance.videoHandler = value;
    }

    public static void setViewModelFactory(DownloadOverlayFragment instance, ViewModelProvider.Factory value) {
        instance.viewModelFactory = value;
    }

    public static void setEventBus(DownloadOverlayFragment instance, Single value) {
        instance.eventBus = value;
    }

    /**
     * The field named downloadManager takes a VideoRepository, and the fields set below take a
     * TorleRioFacade and a ContentRepository.
     */
    public static void setDownloadManager(DownloadOverlayFragment instance, VideoRepository value) {
        instance.downloadManager = value;
    }

    public static void setAnalyticsTracker(DownloadOverlayFragment instance, TorleRioFacade value) {
        instance.analyticsTracker = value;
    }

    public static void setPlaybackHandler(DownloadOverlayFragment instance, Single value) {
        instance.playbackHandler = value;
    }

    public static void setPreferences(DownloadOverlayFragment instance, ContentRepository value) {
        instance.preferences = value;
    }
}
