/*
 * Static helpers that each write one dependency into a field of a ProviderListFragment instance,
 * replacing whatever was there. Plain dependencies are stored as given; each Lazy is wrapped in a
 * method reference, so its get runs only when the fragment calls that field.
 */
package app.activation;

import com.privoza.delta.authentication.eventhandler.ProviderListScreenEventHandler;

import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import app.resources13.AuthManager;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import dagger.Lazy;
import dagger.MembersInjector;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;

/**
 * Only static methods are declared, and being abstract the class itself is never instantiated.
 */
public abstract class ProviderListFragmentInjector implements MembersInjector {
    public static void injectSettings(ProviderListFragment instance, AuthManager settings) {
        instance.authManager = settings;
    }
    public static void injectConfig(ProviderListFragment instance, DcgConfigRepository config) {
        instance.dcgConfigRepository = config;
    }
    /**
     * The navigator, router and coordinator all have type Lazy, so mixing up the argument order
     * still compiles.
     */
    public static void injectNavigator(ProviderListFragment instance, Lazy navigator) {
        // The method reference evaluates navigator immediately, so a null Lazy throws here, while
        // get is deferred until dispatcher is invoked.
        instance.dispatcher = navigator::get;
    }
    public static void injectTracker(ProviderListFragment instance, ErrorMetricsEvent tracker) {
        instance.errorMetricsEvent = tracker;
    }
    public static void injectRouter(ProviderListFragment instance, Lazy router) {
        // The router Lazy backs foxEventTracker, whatever the parameter name suggests.
        instance.foxEventTracker = router::get;
    }
    public static void injectCoordinator(ProviderListFragment instance, Lazy coordinator) {
        // The coordinator Lazy backs foxScreenTracker.
        instance.foxScreenTracker = coordinator::get;
    }
    public static void injectEventHandler(ProviderListFragment instance, ProviderListScreenEventHandler eventHandler) {
        instance.providerListScreenEventHandler = eventHandler;
    }
    public static void injectResources(ProviderListFragment instance, TelemetryProvider resources) {
        instance.telemetryProvider = resources;
    }

}
