/*
 * Static injection helpers that each assign one dependency to a package-visible field of an
 * OnboardingActivity instance. They keep no state and do no null checks, so a null argument is
 * stored as is and a second call overwrites the earlier value. Being abstract with only static
 * members, the class is used without creating instances.
 */
package com.privoza.delta.onboarding.foundation.view.activity;

import app.resources13.AuthManager;
import com.privoza.delta.common.StringProvider;
import config.mapping.ConfigRepository;
import app.deeplink.DeepLinkResolver;
import com.privoza.delta.featureflag.reader.FeatureFlagReader;
import io.reactivex.Single;
import app.di5.MembersInjector;
import app.content2.DataManager;
import telemetry.PageLoadTimer;
import tracking.ActivityTracker;

public abstract class OnboardingActivityMembersInjector implements MembersInjector {
    /**
     * Each helper is a plain field write, so these helpers can run in any order as long as all
     * finish before the fields are read.
     */
    public static void injectSessionManager(OnboardingActivity instance, AuthManager sessionManager) {
        instance.sessionManager = sessionManager;
    }

    public static void injectLifecycleObserver(OnboardingActivity instance, ActivityTracker lifecycleObserver) {
        instance.lifecycleObserver = lifecycleObserver;
    }

    public static void injectProfileSettings(OnboardingActivity instance, DataManager profileSettings) {
        instance.profileSettings = profileSettings;
    }

    public static void injectConfigRepository(OnboardingActivity instance, ConfigRepository configRepository) {
        instance.configRepository = configRepository;
    }

    public static void injectDeepLinkRouter(OnboardingActivity instance, DeepLinkResolver deepLinkRouter) {
        instance.deepLinkRouter = deepLinkRouter;
    }

    public static void injectFeatureFlags(OnboardingActivity instance, FeatureFlagReader featureFlags) {
        instance.featureFlags = featureFlags;
    }

    /**
     * The Single is stored unsubscribed; nothing here resolves it.
     */
    public static void injectDeepLinkResolver(OnboardingActivity instance, Single deepLinkResolver) {
        instance.deepLinkResolver = deepLinkResolver;
    }

    public static void injectFavoritesService(OnboardingActivity instance, Single favoritesService) {
        instance.favoritesService = favoritesService;
    }

    public static void injectDataManager(OnboardingActivity instance, StringProvider dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectAppController(OnboardingActivity instance, PageLoadTimer appController) {
        instance.appController = appController;
    }
}
