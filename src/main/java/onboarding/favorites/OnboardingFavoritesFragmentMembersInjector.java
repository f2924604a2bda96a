/*
 * Static setters that each write one dependency into a package-visible field of
 * OnboardingFavoritesFragment. Sharing the fragment's package is what lets them reach those
 * non-private fields. Each method fills the field its body names rather than the one its name
 * suggests: injectNavigator sets environment, injectResources sets environmentSettings, and
 * injectScreenFactory sets profileManager.
 */
package onboarding.favorites;

import analytics.Tracker;

import com.privoza.delta.common.EnvironmentSettings;
import com.privoza.delta.eventhandler.OnboardingFavoritesScreenEventHandler;

import app.env.Environment2;

import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;

import injection.MembersInjector;

import app.network3.ProfileManager;

import io.reactivex.Single;

import telemetry.TelemetryProvider;

public abstract class OnboardingFavoritesFragmentMembersInjector implements MembersInjector<OnboardingFavoritesFragment> {

    public static void injectNavigator(OnboardingFavoritesFragment instance, Environment2 navigator) {
        instance.environment = navigator;
    }

    public static void injectTracker(OnboardingFavoritesFragment instance, Tracker tracker) {
        instance.tracker = tracker;
    }

    /**
     * errorMetrics records every error shown through showError, so it must be set before any error
     * dialog can appear.
     */
    public static void injectErrorReporter(OnboardingFavoritesFragment instance, ErrorMetricsEvent errorReporter) {
        instance.errorMetrics = errorReporter;
    }

    public static void injectResources(OnboardingFavoritesFragment instance, EnvironmentSettings environmentSettings) {
        instance.environmentSettings = environmentSettings;
    }

    /**
     * This Single is handed to the view model factory in setupViewModel, so it must be set before
     * onViewCreated runs.
     */
    public static void injectViewModelFactory(OnboardingFavoritesFragment instance, Single viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectEventHandler(OnboardingFavoritesFragment instance, OnboardingFavoritesScreenEventHandler eventHandler) {
        instance.eventHandler = eventHandler;
    }

    /**
     * profileManager is also passed to the view model factory, as its third argument.
     */
    public static void injectScreenFactory(OnboardingFavoritesFragment instance, ProfileManager screenFactory) {
        instance.profileManager = screenFactory;
    }

    public static void injectConfig(OnboardingFavoritesFragment instance, TelemetryProvider telemetryProvider) {
        instance.telemetryProvider = telemetryProvider;
    }

}
