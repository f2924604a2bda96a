/*
 * Runs one-time app startup on the first created FragmentActivity, as an activity lifecycle
 * callback. init is guarded by a static flag. It loads the config synchronously and publishes it
 * to a behavior relay, which releases the blackout and shows prefetches subscribed just before. It
 * also builds the error-code repository and, once the profile manager emits, starts foreground and
 * background analytics tracking. The other callbacks forward resume, pause and destroy to
 * AnalyticsLifeCycle. All state except the injected dependencies is static, so it is shared by
 * every instance for the life of the process.
 */
package com.privoza.delta.utilities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentActivity;

import com.privoza.delta.analytics.AnalyticsLifeCycle;
import com.privoza.delta.analytics.metrics.screentrack.AnalyticsScreenTracker;
import com.privoza.delta.analytics.metrics.segment.SegmentWrapper;
import com.privoza.delta.authentication.preauth.PreAuthRefresherImpl;
import com.privoza.delta.bridge.GalviDorConnector;
import com.privoza.delta.common.inject.CommonComponentKt;
import com.privoza.delta.common.dorranex.DorraNexManager;
import com.privoza.delta.common.util.DisposableKt;
import com.privoza.delta.common.util.SystemUtils;
import com.privoza.delta.configuration.featureflags.ConfigFeatureFlagsInitializer;
import com.privoza.delta.configuration.inject.ConfigComponentKt;
import com.privoza.delta.configuration.models.DcgConfig;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.datamanager.OnboardingRepository;
import com.privoza.delta.exoplayerprovider.ExoPlayerProvider;
import com.privoza.delta.network.ProfileManager;
import com.privoza.delta.network.blackoutdma.DmaDataManager;
import com.privoza.delta.network.blackoutdma.helper.DmaBlackoutHelper;
import com.privoza.delta.network.livedata.connectivity.NetworkStateLiveData;
import com.privoza.delta.network.dalrero.DalreRoHelper;
import com.privoza.delta.network.dalrero.dependencyinjection.DaggerDalreRoComponent;
import com.privoza.delta.network.dalrero.dependencyinjection.DalreRoApiModule;
import com.privoza.delta.network.dalrero.network.ErrorCodeRepository;
import com.privoza.delta.videoplayer.googlecast.model.gateway.CastGateway;
import com.privoza.delta.videoplayer.playback.repository.NetworkPlaybackInitDataRepositoryProvider;
import com.privoza.foregroundmanager.ForegroundHelper;
import com.jakewharton.rxrelay2.BehaviorRelay;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class AppInitializationizer implements Application.ActivityLifecycleCallbacks {

    /**
     * Set inside init and read by the prefetch and error-code setup, so it must be assigned before
     * either runs.
     */
    private static Application application;

    /**
     * Keeps the latest config and replays it to later subscribers; both prefetches take only its
     * first value.
     */
    private static BehaviorRelay<DcgConfig> setConfigBehaviorRelay = BehaviorRelay.create();
    /**
     * Second gate for the shows prefetch: that zip emits only after this relay and the config
     * relay have each produced a value.
     */
    private static BehaviorRelay<Boolean> optimizelyListener = BehaviorRelay.create();

    /**
     * Replaced on every setupDalreRoDependencyInjection call and disposed by tearDown when the app
     * goes to the background.
     */
    private static Disposable errorStringDisposable;

    private final DcgConfigRepository dcgConfigRepository;
    private final GalviDorConnector galviDorConnector;
    private final Single<ProfileManager> profileManager;
    private final DalreRoHelper dalreRoHelper;
    private final SegmentWrapper segmentWrapper;
    private final AnalyticsScreenTracker analyticsScreenTracker;
    private final DorraNexManager dorraNexManager;

    /**
     * Kept so the subscriber can dispose its own subscription after its single result or error.
     */
    private static Disposable prefetchBlackoutDefinitionDisposable;
    private static Disposable prefetchShowsDisposable;

    /**
     * Set before the rest of the startup work, so init runs at most once per process, even if a
     * later step throws.
     */
    private static boolean initialized;

    /**
     * Read only during init, so a hook registered after the first FragmentActivity is created
     * never runs.
     */
    private static IAppInitialization appInitialization;

    private AppInitializationizer(
        DcgConfigRepository dcgConfigRepository,
        GalviDorConnector galviDorConnector,
        Single<ProfileManager> profileManager,
        DalreRoHelper dalreRoHelper,
        SegmentWrapper segmentWrapper,
        AnalyticsScreenTracker analyticsScreenTracker,
        DorraNexManager dorraNexManager) {
        this.dcgConfigRepository = dcgConfigRepository;
        this.galviDorConnector = galviDorConnector;
        this.profileManager = profileManager;
        this.dalreRoHelper = dalreRoHelper;
        this.segmentWrapper = segmentWrapper;
        this.analyticsScreenTracker = analyticsScreenTracker;
        this.dorraNexManager = dorraNexManager;
    }

    /**
     * The profile manager Single is not subscribed here; init subscribes it once through its zip.
     */
    public static void registerLifecycleCallbacks(Application application,
                                                  DcgConfigRepository dcgConfigRepository,
                                                  GalviDorConnector galviDorConnector,
                                                  Single<ProfileManager> profileManagerSource,
                                                  DalreRoHelper dalreRoHelper,
                                                  SegmentWrapper segmentWrapper,
                                                  AnalyticsScreenTracker analyticsScreenTracker,
                                                  DorraNexManager dorraNexManager) {

        application.registerActivityLifecycleCallbacks(
                new AppInitializationizer(
                    dcgConfigRepository,
                    galviDorConnector,
                    profileManagerSource,
                    dalreRoHelper,
                    segmentWrapper,
                    analyticsScreenTracker,
                    dorraNexManager));
    }

    //TODO - know what you're ignoring here
    @SuppressLint("CheckResult")
    private void init(FragmentActivity activity) {
        // Later activities, and any created after a restart of the activity stack within the same
        // process, skip all of this.
        if (!initialized) {

            // init the network connectivity LiveData
            NetworkStateLiveData.init(activity.getApplicationContext());

            galviDorConnector.connect();

            // Must come before the prefetch subscriptions and setupDalreRoDependencyInjection,
            // which read the static field.
            application = activity.getApplication();

            initialized = true;

            final ConfigFeatureFlagsInitializer configFeatureFlagsInitializer =
                    ConfigComponentKt.getConfigComponent(application).getConfigFeatureFlagsInitializer();

            subscribePrefetchBlackoutDefinitionOnConfigReady();
            subscribePrefetchShowsOnConfigReady();

            // The config is returned directly on the callback thread, so everything below sees the
            // same instance.
            DcgConfig config = dcgConfigRepository.getConfigSync();
            configFeatureFlagsInitializer.addConfigFeatureFlags(config);
            // Emitting here releases the blackout prefetch and the config half of the shows
            // prefetch.
            setConfigBehaviorRelay.accept(config);
            setupDalreRoDependencyInjection(config);
            // Foreground tracking starts only after the profile manager Single succeeds; if it
            // fails, the error is logged and tracking is never set up.
            Single.zip(
                Single.just(config),
                profileManager,
                (configResponse, profileManagerResponse) -> {
                    // For example, a config whose getNielsen() is null gives false without calling
                    // isEnabled.
                    boolean nielsenEnabled =
                        (configResponse.getNielsen() != null && configResponse.getNielsen().isEnabled());
                    boolean isLoggedIn =
                        (profileManagerResponse != null && profileManagerResponse.isLoggedInUser());
                    AnalyticsInitStreamObject analyticsInitStreamObject =
                        new AnalyticsInitStreamObject(nielsenEnabled, isLoggedIn,
                                configResponse.getSegment(), configResponse.getAnalytics(), profileManagerResponse.getProfileId());
                    return analyticsInitStreamObject;
                }
            ).subscribe(
                analyticsInitStream -> setupAnalyticsForegroundManagement(application),
                error -> Timber.e(error, "There is problem with set Feature flag or Set KeyRing!")
            );

            // Removes the stored "disableSignUpForm" flag on every cold start, so it never carries
            // over from a previous process.
            clearSignUpFormPreference(activity);
            // The cast gateway instance is created only when this check passes.
            if (SystemUtils.isGooglePlayAndNetworkAvailable(application)) {
                CastGateway.getInstance(application);
            }
            PreAuthRefresherImpl.init(activity.getApplicationContext());
            // The shared player is built before the playback repositories, which read its bandwidth meter.
            ExoPlayerProvider.INSTANCE.init(application, false);
            NetworkPlaybackInitDataRepositoryProvider.INSTANCE.init(application);

            // The hook runs last, after all app-level setup above has been started.
            if (appInitialization != null) {
                appInitialization.initApp(activity);
            }
        }
    }

    /**
     * Overwrites any earlier hook; only one can be registered.
     */
    public static void registerAppInitialization(IAppInitialization appInitializationInvoker) {
        appInitialization = appInitializationInvoker;
    }

    @SuppressLint("CheckResult")
    private static void setupAnalyticsForegroundManagement(Context applicationContext) {

        // Each state change is delivered on the main thread. The subscription is not stored, so it
        // stays active for the life of the process.
        ForegroundHelper.getCurrentForegroundStateObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        isAppForeground -> {
                            if (isAppForeground) {
                                AnalyticsLifeCycle.INSTANCE.doOnAppForeground(applicationContext);
                            } else {
                                AnalyticsLifeCycle.INSTANCE.doOnAppBackground(applicationContext);
                                // Going to the background stops the error-code subscription. Only
                                // another call to setupDalreRoDependencyInjection starts it
                                // again.
                                tearDown();
                            }
                        }
                );
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Activities that are not FragmentActivity never trigger startup.
        if (activity instanceof FragmentActivity) init((FragmentActivity) activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AnalyticsLifeCycle.INSTANCE.doOnResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AnalyticsLifeCycle.INSTANCE.doOnPause();
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AnalyticsLifeCycle.INSTANCE.doOnDestroy();
    }

    /**
     * Only the error-code subscription is stopped; the prefetch and foreground subscriptions are
     * left alone.
     */
    private static void tearDown() {
        DisposableKt.dispose(errorStringDisposable);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    /**
     * apply writes the change to disk asynchronously; the in-memory preferences reflect the
     * removal at once.
     */
    private static void clearSignUpFormPreference(FragmentActivity fragmentActivity) {
        PreferenceManager.getDefaultSharedPreferences(fragmentActivity)
                .edit()
                .remove("disableSignUpForm")
                .apply();
    }

    private static void subscribePrefetchBlackoutDefinitionOnConfigReady() {
        // Only the first config is considered. If the filter rejects it, the stream completes
        // without reaching either handler.
        prefetchBlackoutDefinitionDisposable = setConfigBehaviorRelay
                .take(1)
                .filter(DmaBlackoutHelper::isBlackoutEnabled)
                .flatMapSingle(config ->
                    DmaDataManager.requestBlackoutDefinition(application, config))
                .subscribeOn(Schedulers.io())
                .subscribe(
                    map -> {
                        Timber.d("Prefetch blackout definition success.");
                        DisposableKt.dispose(prefetchBlackoutDefinitionDisposable);
                    },
                    error -> {
                        Timber.e(error,"Error to fetch config and request blackout definition.");
                        DisposableKt.dispose(prefetchBlackoutDefinitionDisposable);
                    });
    }

    private static void subscribePrefetchShowsOnConfigReady() {
        // Pairs the first value of each relay and passes on the config once both exist; the second
        // relay's value is only logged.
        prefetchShowsDisposable =  Observable.zip(setConfigBehaviorRelay.take(1), optimizelyListener.take(1),
                (config, showsOptimizelyResponse) -> {
                    Timber.d("Optimizely is ready " + showsOptimizelyResponse);
                    return config;
                }).flatMap(
                        config -> OnboardingRepository.INSTANCE.getShows()).subscribeOn(Schedulers.io())
                        .subscribe(
                            list -> {
                                Timber.d("Prefetch show end point success.");
                                DisposableKt.dispose(prefetchShowsDisposable);
                            },
                            error -> {
                                Timber.e(error, "Unable to fetch shows");
                                DisposableKt.dispose(prefetchShowsDisposable);
                            }
                        );
    }

    /**
     * Builds a new component on every call, using the error-code URL from the given config.
     */
    private void setupDalreRoDependencyInjection(DcgConfig config) {
        final ErrorCodeRepository repo = DaggerDalreRoComponent.builder()
                .dalreRoApiModule(new DalreRoApiModule(config.getErrorCodeUrl()))
                .commonComponent(CommonComponentKt.getCommonComponent(application))
                .build()
                .getRepo();

        // If we already had an error string disposable, dispose it since
        // this is a new config and we need to re-retrieve dalreRo configuration
        DisposableKt.dispose(errorStringDisposable);
        // Both the subscription and the updateErrorCodes callback run on the io scheduler. An
        // error is only logged and ends this subscription.
        errorStringDisposable = repo.getErrorCodes()
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(dalreRoHelper::updateErrorCodes,
                        throwable ->
                                Timber.e("error updating error codes " + throwable)
                );
    }

    /**
     * Hook for app-specific startup, invoked once with the first FragmentActivity.
     */
    public interface IAppInitialization {
        void initApp(FragmentActivity activity);
    }

}
