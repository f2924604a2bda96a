/*
 * Performs one-time, process-wide startup the first time initialize runs with an activity, guarded
 * by a static flag that all instances share. The config is loaded through the lazy provider and
 * pushed into a BehaviorRelay. The blackout and show prefetch chains have already subscribed to
 * that relay, and each takes only the first value; the shows chain also waits for a second relay.
 * The same config drives a remote error-code fetch into the ErrorMessageProvider and, zipped with
 * the profile source, the analytics flags. Auth, network, cast and playback helpers are set up in
 * the same pass.
 */
package app.startup;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentActivity;

import com.privoza.delta.configuration.models.DcgConfig;

import java.util.HashMap;
import java.util.List;

import appdi.AppComponentAccess;
import app.blackout.BlackoutChecker;
import blackout2.BlackoutHelper;
import cast3.CastGatewayImpl;
import config.mapping.ConfigRepository;
import app.content2.ItemsRepository;
import io.reactivex.disposables.Disposable;
import entitlements.PreAuthManager;
import app.dalrero.DalreRoCodeSource;
import errorcodes.di.DaggerErrorCodeComponent;
import errorcodes.di.ErrorCodeModule;
import app.error2.ErrorMessageProvider;
import lazy.LazyProvider;
import logging.Logger;
import app.network4.NetworkLiveData;
import app.playback3.PlaybackInitDataRepositoryHolder;
import app.preview.auth.TorleRioModule;
import app.network3.ProfileManager;
import profiledi.ProfileComponentAccess;
import relay.BehaviorRelay;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.schedulers.Schedulers;
import app.util6.ConnectivityChecker;
import utils.DisposableUtils;

public abstract class BaseAppLifecycle implements Application.ActivityLifecycleCallbacks {
    /**
     * Static, so the guard is per process: every instance and every later activity sees the same
     * flag and skips all startup work once it is true.
     */
    private static boolean initialized;
    private static Application application;
    private static Disposable errorCodesDisposable;
    private static Disposable blackoutDisposable;
    private static Disposable showsDisposable;
    /**
     * Holds the latest config. The blackout and show prefetches each take only the first value,
     * which initialize pushes after both have subscribed.
     */
    private static BehaviorRelay<DcgConfig> configSubject = BehaviorRelay.create();
    /**
     * Second input to the shows zip, so the show prefetch cannot start until this relay has
     * emitted at least once.
     */
    private static BehaviorRelay<Boolean> optimizelySubject = BehaviorRelay.create();
    private final LazyProvider<ConfigRepository> configProvider;
    private final LazyProvider<TorleRioModule> initializerProvider;
    private final LazyProvider<SingleSource> profileSource;
    private final LazyProvider<ErrorMessageProvider> errorCodeHandlerProvider;

    public BaseAppLifecycle(LazyProvider<ConfigRepository> configProvider, LazyProvider<TorleRioModule> initializerProvider, LazyProvider<SingleSource> profileSource, LazyProvider<ErrorMessageProvider> errorCodeHandlerProvider) {
        this.configProvider = configProvider;
        this.initializerProvider = initializerProvider;
        this.profileSource = profileSource;
        this.errorCodeHandlerProvider = errorCodeHandlerProvider;
    }

    // Prefetches the shows once both the config and the Optimizely readiness have been emitted.
    private static void subscribeShows() {
        // zip pairs the first value of each relay, so the fetch begins only after both have
        // emitted. The readiness flag is only logged, and the config passes through unchanged to
        // fetchShows, which ignores it and calls fetchMembers.
        showsDisposable = Observable.zip(configSubject.take(1L), optimizelySubject.take(1L),
                        (config, ready) -> logOptimizelyReady((DcgConfig) config, (Boolean) ready))
                .flatMap(config -> fetchShows((DcgConfig) config)).subscribeOn(Schedulers.io())
                .subscribe(shows -> onShowsPrefetched((List) shows), error -> onShowsError((Throwable) error));
    }

    private static void clearSignUpFormFlag(FragmentActivity activity) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().remove("disableSignUpForm").apply();
    }

    private static AnalyticsFlags buildFeatureFlags(DcgConfig config, ProfileManager profile) {
        // The first flag is true only when the config has a non-null entry that reports itself
        // enabled. The second is false for a null profile.
        return new AnalyticsFlags(config.getNielsen() != null && config.getNielsen().isEnabled(), profile != null && profile.hasProfile(), config.getSegment(), config.getAnalytics(), profile.getProfileId());
    }

    private static void acceptFeatureFlags(AnalyticsFlags featureFlags) {
    }

    private static void logFeatureFlagError(Throwable error) {
        Logger.DEFAULT.exception(error, "There is problem with set Feature flag or Set KeyRing!");
    }

    private static void logErrorCodesError(Throwable error) {
        Logger.DEFAULT.error("error updating error codes " + error);
    }

    private static SingleSource fetchBlackoutDefinitions(DcgConfig config) {
        return BlackoutChecker.fetchDefinitions(application, config);
    }

    private static void onBlackoutPrefetched(HashMap result) {
        Logger.DEFAULT.debug("Prefetch blackout definition success.");
        // After take(1), at most one definition map can arrive, so disposing here releases a chain
        // that has no more work.
        DisposableUtils.dispose(blackoutDisposable);
    }

    private static void onBlackoutPrefetchError(Throwable error) {
        Logger.DEFAULT.exception(error, "Error to fetch config and request blackout definition.");
        DisposableUtils.dispose(blackoutDisposable);
    }

    private static DcgConfig logOptimizelyReady(DcgConfig config, Boolean ready) {
        Logger.DEFAULT.debug("Optimizely is ready " + ready);
        return config;
    }

    private static ObservableSource fetchShows(DcgConfig config) {
        return ItemsRepository.INSTANCE.fetchMembers();
    }

    private static void onShowsPrefetched(List shows) {
        Logger.DEFAULT.debug("Prefetch show end point success.");
        // Disposing this subscription from inside its own onNext cancels the upstream, so only the
        // first list emitted by fetchMembers is handled.
        DisposableUtils.dispose(showsDisposable);
    }

    private static void onShowsError(Throwable error) {
        Logger.DEFAULT.exception(error, "Unable to fetch shows");
        DisposableUtils.dispose(showsDisposable);
    }

    private void initErrorCodes(DcgConfig config) {
        DalreRoCodeSource errorCodeSource = DaggerErrorCodeComponent.builder().errorCodeModule(new ErrorCodeModule(config.getErrorCodeUrl())).appComponent(AppComponentAccess.getAppComponent(application)).profileComponent(ProfileComponentAccess.getProfileComponent(application)).build().getErrorCodeSource();
        // Any earlier fetch is disposed before the field is replaced, so repeated calls leave only
        // the newest fetch running.
        DisposableUtils.dispose(errorCodesDisposable);
        Single errorCodes = errorCodeSource.fetchRemoteErrorCodes().observeOn(Schedulers.io()).subscribeOn(Schedulers.io());
        // Resolved on the calling thread before subscribing, so the success callback on the io
        // thread uses this one provider instance.
        ErrorMessageProvider errorMessageProvider = this.errorCodeHandlerProvider.get();
        errorCodesDisposable = errorCodes.subscribe(codes -> errorMessageProvider.setErrorCodes((List) codes), error -> logErrorCodesError((Throwable) error));
    }

    private static void prefetchBlackoutDefinition() {
        // If blackout is disabled in the first config, the filter drops it and the stream
        // completes empty. Neither callback then runs, so blackoutDisposable is not disposed by
        // them.
        blackoutDisposable = configSubject.take(1L).filter(config -> BlackoutHelper.isBlackoutEnabled((DcgConfig) config))
                .flatMapSingle(config -> fetchBlackoutDefinitions((DcgConfig) config)).subscribeOn(Schedulers.io())
                .subscribe(definitions -> onBlackoutPrefetched((HashMap) definitions), error -> onBlackoutPrefetchError((Throwable) error));
    }

    protected void initialize(FragmentActivity activity) {
        if (!initialized) {
            PreAuthManager.initialize(activity.getApplicationContext());
            NetworkLiveData.init(activity.getApplicationContext());
            this.initializerProvider.get().registerAuthProviders();
            // Must be set before initErrorCodes below, which reads this static field
            // synchronously; the blackout fetch also reads it later.
            application = activity.getApplication();
            // The flag is set before the remaining steps, so an exception thrown further down
            // still leaves startup marked done, and later calls do nothing.
            initialized = true;
            prefetchBlackoutDefinition();
            subscribeShows();
            // One config value feeds three consumers: the relay, the error-code fetch and the
            // analytics-flag zip.
            DcgConfig config = this.configProvider.get().getConfigSync();
            configSubject.accept(config);
            initErrorCodes(config);
            // Waits for profileSource to emit, then builds the analytics flags from the config and
            // profile. An error from either source is only logged.
            Single.zip(Single.just(config), this.profileSource.get(),
                            (configValue, profile) -> buildFeatureFlags((DcgConfig) configValue, (ProfileManager) profile))
                    .subscribe(flags -> acceptFeatureFlags((AnalyticsFlags) flags), error -> logFeatureFlagError((Throwable) error));
            // apply updates the in-memory preferences at once and writes the removal to disk in
            // the background.
            clearSignUpFormFlag(activity);
            // The cast gateway is obtained only if the device is connected at this moment; this
            // code makes no later attempt.
            if (ConnectivityChecker.isConnected(application)) {
                CastGatewayImpl.obtain(application);
            }
            PlaybackInitDataRepositoryHolder.INSTANCE.init(application);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }
}
