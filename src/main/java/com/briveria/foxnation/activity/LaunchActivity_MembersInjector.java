/*
 * Holds one static setter per LaunchActivity dependency, and each writes its argument straight
 * into one field of the activity, so an injector can fill the activity's members one at a time.
 * The setters share no state and don't depend on each other, so they can run in any order, and
 * calling one twice keeps the last value. None checks its argument, so a null is stored as given.
 * Because this class assigns the fields directly, they can't be private in LaunchActivity.
 */
package com.briveria.foxnation.activity;

import app.account.AuthService;

import app.analytics3.ActivityLifecycleObserver;

import com.privoza.delta.common.AppServiceKeys;
import com.briveria.foxnation.eventhandler.MvpdLoginScreenEventHandler;

import config.mapping.ConfigRepository;

import app.content2.D2CScreenRepository;

import com.privoza.delta.common.scheduler.SchedulerProvider;

import dagger.MembersInjector;

import app.error2.ErrorMessageProvider;

import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;

import com.privoza.delta.featureflag.reader.FeatureFlagReader;

import iap.IapInteractor;

import profile.ProfileAccountInteractor;

import app.resources13.AuthManager;

import subscription2.SubscriptionStatusProvider;

import ui.DeepLinkExternalHandler;

/**
 * Being abstract with only static members, the class can't be instantiated, so callers use the
 * static setters directly.
 */
public abstract class LaunchActivity_MembersInjector
    implements MembersInjector<LaunchActivity> {

    public static void injectAuthService(LaunchActivity instance, AuthManager tempService) {
        instance.authManager = tempService;
    }

    /**
     * The target field is set by the method body, not the method name: here an
     * ActivityLifecycleObserver goes into batteryInstrumentation, so match setters by parameter
     * type and field when wiring them.
     */
    public static void injectDeviceInfo(LaunchActivity instance,
        ActivityLifecycleObserver deviceInfo) {
        instance.batteryInstrumentation = deviceInfo;
    }

    public static void injectSessionStore(LaunchActivity instance,
        D2CScreenRepository sessionStore) {
        instance.d2CScreenRepository = sessionStore;
    }

    public static void injectNavigation(LaunchActivity instance, ConfigRepository dcgConfigRepository) {
        instance.dcgConfigRepository = dcgConfigRepository;
    }

    public static void injectAdsManager(LaunchActivity instance,
        DeepLinkExternalHandler deepLink) {
        instance.deepLinkExternalPartyHandler = deepLink;
    }

    public static void injectRemoteConfig(LaunchActivity instance,
        ErrorMetricsEvent remoteConfig) {
        instance.errorMetricsEvent = remoteConfig;
    }

    public static void injectPushManager(LaunchActivity instance,
        FeatureFlagReader featureFlagManager) {
        instance.featureFlagReader = featureFlagManager;
    }

    public static void injectBillingClient(LaunchActivity instance,
        IapInteractor billingClient) {
        instance.iapInteractor = billingClient;
    }

    public static void injectLogger(LaunchActivity instance, AppServiceKeys logger) {
        instance.commonSettings = logger;
    }

    /**
     * Stores a factory, not a delegate. LaunchViewIapConnectionDelegate_Factory in this package is
     * one such factory, and it forwards create calls to an IapConnectionDelegateFactory.
     */
    public static void injectIapDelegateFactory(LaunchActivity instance, LaunchViewIapConnectionDelegate.Factory iapDelegateFactory) {
        instance.launchViewIapConnectionDelegateFactory = iapDelegateFactory;
    }

    public static void injectMvpdLoginEventHandler(LaunchActivity instance, MvpdLoginScreenEventHandler mvpdLoginEventHandler) {
        instance.mvpdLoginEventHandler = mvpdLoginEventHandler;
    }

    /**
     * Sets dalreRoHelper from the ErrorMessageProvider.
     */
    public static void injectDeepLinkRouter(LaunchActivity instance,
        ErrorMessageProvider messageHandler) {
        instance.dalreRoHelper = messageHandler;
    }

    public static void injectImageLoader(LaunchActivity instance,
        ProfileAccountInteractor imageLoader) {
        instance.profileAccountInteractor = imageLoader;
    }

    public static void injectUserManager(LaunchActivity instance, AuthService repository) {
        instance.profileRepository = repository;
    }

    /**
     * The SchedulerProvider argument lands in sessionManager2, whatever the parameter name
     * suggests.
     */
    public static void injectSubscriptionManager(LaunchActivity instance,
        SchedulerProvider nationSessionManager) {
        instance.sessionManager2 = nationSessionManager;
    }

    public static void injectOnboardingState(LaunchActivity instance,
        SubscriptionStatusProvider onboardingState) {
        instance.userStateInteractor = onboardingState;
    }
}
