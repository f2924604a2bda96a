/*
 * Static setters, each of which copies its argument straight into one field of the given
 * AccountBottomScreen. The class is abstract and implements Dagger's MembersInjector, so the field
 * a value lands in depends only on which setter is called.
 */
package account.navigation;

import androidx.lifecycle.ViewModelProvider;

import com.privoza.delta.myaccount.revamp.AccountBottomScreen;

import dagger.MembersInjector;
import app.di5.Supplier;

import app.di7.AppConfig;

import telemetry.TelemetryProvider;

import app.tracking4.CompositeTracker;

public abstract class AccountBottomScreenMembersInjector implements MembersInjector<AccountBottomScreen> {

    public static void injectPresenter(AccountBottomScreen instance, Supplier crashReporter) {
        instance.injectedDependency = crashReporter;
    }

    public static void injectHelper(AccountBottomScreen instance, AppConfig appConfig) {
        instance.foxOwner = appConfig;
    }

    /**
     * Takes the same Supplier type as injectPresenter but stores it in extraInjectedDependency, so
     * calling the wrong one of the two puts the value in the other field without any error.
     */
    public static void injectNavigator(AccountBottomScreen instance, Supplier analyticsLogger) {
        instance.extraInjectedDependency = analyticsLogger;
    }

    public static void injectAnalytics(AccountBottomScreen instance, CompositeTracker myAccountMetricsFacade) {
        instance.myAccountMetricsFacade = myAccountMetricsFacade;
    }

    public static void injectConfig(AccountBottomScreen instance, TelemetryProvider telemetryProvider) {
        instance.telemetryProvider = telemetryProvider;
    }

    public static void injectViewModelFactory(AccountBottomScreen instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

}
