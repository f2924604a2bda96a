/*
 * Static setters that place dependencies into BaseDetailFragment fields, one field per method.
 * Each method does a single assignment with no checks, so null is stored as given. Calls can come
 * in any order, and a later call overwrites an earlier one. Several method names differ from the
 * field they set, so a rename must follow the assignment rather than the method name.
 */
package app.detail.showcase;

import androidx.lifecycle.ViewModelProvider;

import app.click.CompositeAnalyticsReporter;
import app.content2.ContentService;
import app.content2.DataManager;
import app.content2.VideoRepository;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import app.privacy3.DownloadMenuHelper;
import app.resources13.AuthManager;
import app.tracking3.DetailScreenTracker;

import com.privoza.delta.common.jwt.AccessTokenInteractor;

import com.privoza.delta.common.ContentRepository;
import com.privoza.delta.common.EnvironmentSettings;
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityStateSelector;
import com.privoza.delta.videoplayer.mpf.AssetRequester;

import config.mapping.ConfigRepository;

import dagger.Lazy;
import app.di5.MembersInjector;

import io.reactivex.Single;

import com.privoza.delta.authentication.torlerio.TorleRioFacade;

import playback.session.VideoSessionInteractor;

/**
 * Being abstract, the class cannot be instantiated; callers use its static methods directly.
 */
public abstract class FieldInjectors implements MembersInjector {
    public static void injectAccessTokenInteractor(BaseDetailFragment baseDetailFragment, AccessTokenInteractor accessTokenInteractor) {
        baseDetailFragment.accessTokenInteractor = accessTokenInteractor;
    }
    /**
     * The Lazy is stored as is, so its value is produced only when the fragment calls get() on it.
     */
    public static void injectCoroutineScope(BaseDetailFragment baseDetailFragment, Lazy lazy) {
        baseDetailFragment.coroutineScope = lazy;
    }
    public static void injectAuthManager(BaseDetailFragment baseDetailFragment, AuthManager authManager) {
        baseDetailFragment.authManager = authManager;
    }
    public static void injectDownloadMenuHelper(BaseDetailFragment baseDetailFragment, DownloadMenuHelper downloadMenuHelper) {
        baseDetailFragment.downloadMenuHelper = downloadMenuHelper;
    }
    public static void injectContentService(BaseDetailFragment baseDetailFragment, ContentService contentService) {
        baseDetailFragment.contentService = contentService;
    }
    /**
     * Sets mediaService, and the argument is a DataManager.
     */
    public static void injectMediaService(BaseDetailFragment baseDetailFragment, DataManager dataManager) {
        baseDetailFragment.mediaService = dataManager;
    }
    /**
     * dcgConfigRepository receives the ConfigRepository unchanged.
     */
    public static void injectDcgConfigRepository(BaseDetailFragment baseDetailFragment, ConfigRepository dcgConfigRepository) {
        baseDetailFragment.dcgConfigRepository = dcgConfigRepository;
    }
    /**
     * Stores a DetailScreenTracker in detailScreenEventHandler.
     */
    public static void injectDetailScreenEventHandler(BaseDetailFragment baseDetailFragment, DetailScreenTracker detailScreenTracker) {
        baseDetailFragment.detailScreenEventHandler = detailScreenTracker;
    }
    /**
     * Fills viewModelFactory, despite the method name.
     */
    public static void injectLifecycleFactory(BaseDetailFragment baseDetailFragment, ViewModelProvider.Factory factory) {
        baseDetailFragment.viewModelFactory = factory;
    }
    public static void injectFeatureFlagReader(BaseDetailFragment baseDetailFragment, FeatureFlagReader featureFlagReader) {
        baseDetailFragment.featureFlagReader = featureFlagReader;
    }
    /**
     * Stores the EnvironmentSettings in frontDoorPlugin.
     */
    public static void injectCommonDependency(BaseDetailFragment baseDetailFragment, EnvironmentSettings environmentSettings) {
        baseDetailFragment.frontDoorPlugin = environmentSettings;
    }
    /**
     * navigationMetricsFacade receives a CompositeAnalyticsReporter.
     */
    public static void injectNavigationMetricsFacade(BaseDetailFragment baseDetailFragment, CompositeAnalyticsReporter compositeAnalyticsReporter) {
        baseDetailFragment.navigationMetricsFacade = compositeAnalyticsReporter;
    }
    /**
     * Takes a raw Single, as injectProfileManager does. The compiler cannot tell the two apart, so
     * swapped arguments go unnoticed until the fields are used.
     */
    public static void injectNetworkManager(BaseDetailFragment baseDetailFragment, Single single) {
        baseDetailFragment.networkManager = single;
    }
    public static void injectPlayabilityStateSelector(BaseDetailFragment baseDetailFragment, PlayabilityStateSelector playabilityStateSelector) {
        baseDetailFragment.playabilityStateSelector = playabilityStateSelector;
    }
    /**
     * sessionHelper holds a VideoRepository.
     */
    public static void injectSessionHelper(BaseDetailFragment baseDetailFragment, VideoRepository videoRepository) {
        baseDetailFragment.sessionHelper = videoRepository;
    }
    /**
     * eventTracker holds a TorleRioFacade.
     */
    public static void injectEventTracker(BaseDetailFragment baseDetailFragment, TorleRioFacade torleRioFacade) {
        baseDetailFragment.eventTracker = torleRioFacade;
    }
    /**
     * Raw Single again; see injectNetworkManager.
     */
    public static void injectProfileManager(BaseDetailFragment baseDetailFragment, Single single) {
        baseDetailFragment.profileManager = single;
    }
    /**
     * playerManager holds an AssetRequester.
     */
    public static void injectMpfDependency(BaseDetailFragment baseDetailFragment, AssetRequester assetRequester) {
        baseDetailFragment.playerManager = assetRequester;
    }
    /**
     * videoBookmarkManager holds a ContentRepository.
     */
    public static void injectVideoBookmarkManager(BaseDetailFragment baseDetailFragment, ContentRepository contentRepository) {
        baseDetailFragment.videoBookmarkManager = contentRepository;
    }
    public static void injectVideoSessionInteractor(BaseDetailFragment baseDetailFragment, VideoSessionInteractor videoSessionInteractor) {
        baseDetailFragment.videoSessionInteractor = videoSessionInteractor;
    }
}
