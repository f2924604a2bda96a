/*
 * Provides static setters that each copy one dependency into a field of
 * FoxNationDiscoveryLoginActivity, for an injector that fills that activity's members. The setters
 * hold no state and don't depend on each other, so their order doesn't matter and a repeated call
 * keeps the last value. Arguments are stored without null checks. Writing the fields directly
 * means they must be visible to this package.
 */
package com.briveria.foxnation.discovery;

import app.account.AuthService;

import androidx.fragment.app.FragmentFactory;

import com.privoza.delta.common.JsonConverter;

import com.privoza.delta.common.scheduler.SchedulerProvider;

import dagger.MembersInjector;

import loginstatus.DiscoveryLoginStatusInteractor;

import onboarding2.ProfileLoginViewModel;

import app.analytics.segment.UserProfileMetricsFacade;

import signin.SignInFragmentComponent;

public abstract class FoxNationDiscoveryLoginActivity_MembersInjector implements MembersInjector<FoxNationDiscoveryLoginActivity> {

    public static void injectNavigator(FoxNationDiscoveryLoginActivity instance, DiscoveryLoginStatusInteractor statusInteractor) {
        instance.discoveryLoginStatusInteractor = statusInteractor;
    }

    /**
     * Stores the view-model factory itself; no view model is created here.
     */
    public static void injectPresenterFactory(FoxNationDiscoveryLoginActivity instance, DiscoveryLoginViewModel.Factory presenterFactory) {
        instance.discoveryLoginViewModelFactory = presenterFactory;
    }

    public static void injectFragmentManager(FoxNationDiscoveryLoginActivity instance, FragmentFactory fragmentManager) {
            instance.fragmentFactory = fragmentManager;
    }

    public static void injectPreferences(FoxNationDiscoveryLoginActivity instance, JsonConverter preferences) {
        instance.commonSettings = preferences;
    }

    public static void injectUserManager(FoxNationDiscoveryLoginActivity instance, AuthService interactor) {
        instance.interactor = interactor;
    }

    public static void injectImageLoader(FoxNationDiscoveryLoginActivity instance, SchedulerProvider imageLoader) {
        instance.schedulerProvider = imageLoader;
    }

    /**
     * Keeps the component builder, not a built component; nothing is built by this setter.
     */
    public static void injectLoginFlow(FoxNationDiscoveryLoginActivity instance, SignInFragmentComponent.Builder loginFlowComponent) {
        instance.signInFragmentComponentBuilder = loginFlowComponent;
    }

    public static void injectErrorHandler(FoxNationDiscoveryLoginActivity instance, ProfileLoginViewModel errorHandler) {
        instance.signInViewModel = errorHandler;
    }

    /**
     * As with the other setters, the body picks the field, so the UserProfileMetricsFacade ends up
     * in featureFlags.
     */
    public static void injectAnalytics(FoxNationDiscoveryLoginActivity instance, UserProfileMetricsFacade analytics) {
        instance.featureFlags = analytics;
    }
}
