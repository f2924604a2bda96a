package app.signup;

import androidx.lifecycle.z0_2;

import app.content2.VideoRepository;
import app.privacy3.ImageLoader;

import com.privoza.delta.common.ContentRepository;
import com.privoza.delta.fragment.DownloadOverlayFragment;

import config.mapping.DcgConfigRepository;

import lv0.v_2;

import app.di5.a_2;
import app.di5.b_2;

import torlerio.TorleRioFacade;

/**
 * Sets the dependencies of DownloadOverlayFragment directly on its fields. eventBus and
 * playbackHandler share the type v_2, so the two setters must not be swapped.
 */
public abstract class DownloadOverlayFragmentInjector implements b_2 {

    public static void setAndroidInjector(DownloadOverlayFragment instance, a_2 value) {
        instance.androidInjector = value;
    }

    public static void setImageLoader(DownloadOverlayFragment instance, ImageLoader value) {
        instance.imageLoader = value;
    }

    public static void setVideoHandler(DownloadOverlayFragment instance, DcgConfigRepository value) {
        instance.videoHandler = value;
    }

    public static void setViewModelFactory(DownloadOverlayFragment instance, z0_2.b_2 value) {
        instance.viewModelFactory = value;
    }

    public static void setEventBus(DownloadOverlayFragment instance, v_2 value) {
        instance.eventBus = value;
    }

    public static void setDownloadManager(DownloadOverlayFragment instance, VideoRepository value) {
        instance.downloadManager = value;
    }

    public static void setAnalyticsTracker(DownloadOverlayFragment instance, TorleRioFacade value) {
        instance.analyticsTracker = value;
    }

    public static void setPlaybackHandler(DownloadOverlayFragment instance, v_2 value) {
        instance.playbackHandler = value;
    }

    public static void setPreferences(DownloadOverlayFragment instance, ContentRepository value) {
        instance.preferences = value;
    }
}
