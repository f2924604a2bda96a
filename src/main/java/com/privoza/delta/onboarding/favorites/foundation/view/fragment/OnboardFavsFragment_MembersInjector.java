/*
 * Fills the dependency fields of an OnboardFavsFragment from eight javax.inject Providers held by
 * the injector. A caller builds the injector with create or the constructor, then calls
 * injectMembers on a fragment. injectMembers asks each Provider for a value and passes it to a
 * static setter that writes one field directly. The static setters can also be called on their own
 * to set a single field, for example with a test double, without going through the Providers.
 */
package com.privoza.delta.onboarding.favorites.foundation.view.fragment;

import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;
import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.privoza.delta.common.FrontDoorPlugin;
import com.privoza.delta.eventhandler.OnboardingFavoritesScreenEventHandler;
import com.privoza.delta.flavor.BuildFlavor;
import com.privoza.delta.network.NetworkManager;
import com.privoza.delta.network.ProfileManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import io.reactivex.Single;

import javax.inject.Provider;

/**
 * Holds no state beyond the eight Providers, all final and set once in the constructor, so one
 * injector can serve many fragments of this type.
 */
@DaggerGenerated
@QualifierMetadata
public final class OnboardFavsFragment_MembersInjector implements MembersInjector<OnboardFavsFragment> {
    private final Provider<ProfileManager> profileManagerProvider;
    /**
     * Supplies a Single rather than the manager itself, so the fragment receives a deferred source
     * it must subscribe to before it has a NetworkManager.
     */
    private final Provider<Single<NetworkManager>> networkManagerProvider;
    private final Provider<Bus> busProvider;
    private final Provider<TelemetryProvider> telemetryProvider;
    private final Provider<FrontDoorPlugin> frontDoorPluginProvider;
    private final Provider<OnboardingFavoritesScreenEventHandler> onboardingFavoritesScreenEventHandlerProvider;
    private final Provider<ErrorMetricsEvent> errorMetricsEventProvider;
    private final Provider<BuildFlavor> buildFlavorProvider;

    /**
     * Stores the Providers as given with no checks, so a null Provider only fails later, when
     * injectMembers calls get on it.
     */
    public OnboardFavsFragment_MembersInjector(
            Provider<ProfileManager> profileManagerProvider,
            Provider<Single<NetworkManager>> networkManagerProvider,
            Provider<Bus> busProvider,
            Provider<TelemetryProvider> telemetryProvider,
            Provider<FrontDoorPlugin> frontDoorPluginProvider,
            Provider<OnboardingFavoritesScreenEventHandler> onboardingFavoritesScreenEventHandlerProvider,
            Provider<ErrorMetricsEvent> errorMetricsEventProvider,
            Provider<BuildFlavor> buildFlavorProvider
    ) {
        this.profileManagerProvider = profileManagerProvider;
        this.networkManagerProvider = networkManagerProvider;
        this.busProvider = busProvider;
        this.telemetryProvider = telemetryProvider;
        this.frontDoorPluginProvider = frontDoorPluginProvider;
        this.onboardingFavoritesScreenEventHandlerProvider = onboardingFavoritesScreenEventHandlerProvider;
        this.errorMetricsEventProvider = errorMetricsEventProvider;
        this.buildFlavorProvider = buildFlavorProvider;
    }

    /**
     * Returns a fresh injector on each call and passes the arguments through in the same order the
     * constructor takes them.
     */
    public static MembersInjector<OnboardFavsFragment> create(
            Provider<ProfileManager> profileManagerProvider,
            Provider<Single<NetworkManager>> networkManagerProvider,
            Provider<Bus> busProvider,
            Provider<TelemetryProvider> telemetryProvider,
            Provider<FrontDoorPlugin> frontDoorPluginProvider,
            Provider<OnboardingFavoritesScreenEventHandler> onboardingFavoritesScreenEventHandlerProvider,
            Provider<ErrorMetricsEvent> errorMetricsEventProvider,
            Provider<BuildFlavor> buildFlavorProvider) {
        return new OnboardFavsFragment_MembersInjector(profileManagerProvider, networkManagerProvider, busProvider, telemetryProvider, frontDoorPluginProvider, onboardingFavoritesScreenEventHandlerProvider, errorMetricsEventProvider, buildFlavorProvider);
    }

    @Override
    public void injectMembers(OnboardFavsFragment instance) {
        // Calls get on every Provider once per call, in this order, so whether two fragments share
        // an instance depends only on how each Provider was bound; a Provider that throws stops
        // the sequence and leaves the later fields unset.
        injectProfileManager(instance, profileManagerProvider.get());
        injectNetworkManager(instance, networkManagerProvider.get());
        injectBus(instance, busProvider.get());
        injectTelemetryProvider(instance, telemetryProvider.get());
        injectFrontDoorPlugin(instance, frontDoorPluginProvider.get());
        injectOnboardingFavoritesScreenEventHandler(instance, onboardingFavoritesScreenEventHandlerProvider.get());
        injectErrorMetricsEvent(instance, errorMetricsEventProvider.get());
        injectBuildFlavor(instance, buildFlavorProvider.get());
    }

    /**
     * Assigns the field directly, so OnboardFavsFragment must keep profileManager visible to this
     * package; the annotation string names the exact field being written.
     */
    @InjectedFieldSignature("com.privoza.delta.onboarding.favorites.foundation.view.fragment.OnboardFavsFragment.profileManager")
    public static void injectProfileManager(OnboardFavsFragment instance, ProfileManager profileManager) {
        instance.profileManager = profileManager;
    }

    @InjectedFieldSignature("com.privoza.delta.onboarding.favorites.foundation.view.fragment.OnboardFavsFragment.networkManager")
    public static void injectNetworkManager(OnboardFavsFragment instance, Single<NetworkManager> networkManager) {
        // Stores the Single as is; nothing is subscribed here.
        instance.networkManager = networkManager;
    }

    @InjectedFieldSignature("com.privoza.delta.onboarding.favorites.foundation.view.fragment.OnboardFavsFragment.bus")
    public static void injectBus(OnboardFavsFragment instance, Bus bus) {
        instance.bus = bus;
    }

    @InjectedFieldSignature("com.privoza.delta.onboarding.favorites.foundation.view.fragment.OnboardFavsFragment.telemetryProvider")
    public static void injectTelemetryProvider(OnboardFavsFragment instance, TelemetryProvider telemetryProvider) {
        instance.telemetryProvider = telemetryProvider;
    }

    @InjectedFieldSignature("com.privoza.delta.onboarding.favorites.foundation.view.fragment.OnboardFavsFragment.frontDoorPlugin")
    public static void injectFrontDoorPlugin(OnboardFavsFragment instance, FrontDoorPlugin frontDoorPlugin) {
        instance.frontDoorPlugin = frontDoorPlugin;
    }

    @InjectedFieldSignature("com.privoza.delta.onboarding.favorites.foundation.view.fragment.OnboardFavsFragment.onboardingFavoritesScreenEventHandler")
    public static void injectOnboardingFavoritesScreenEventHandler(OnboardFavsFragment instance,
            OnboardingFavoritesScreenEventHandler onboardingFavoritesScreenEventHandler) {
        instance.onboardingFavoritesScreenEventHandler = onboardingFavoritesScreenEventHandler;
    }

    @InjectedFieldSignature("com.privoza.delta.onboarding.favorites.foundation.view.fragment.OnboardFavsFragment.errorMetricsEvent")
    public static void injectErrorMetricsEvent(OnboardFavsFragment instance, ErrorMetricsEvent errorMetricsEvent) {
        instance.errorMetricsEvent = errorMetricsEvent;
    }

    @InjectedFieldSignature("com.privoza.delta.onboarding.favorites.foundation.view.fragment.OnboardFavsFragment.buildFlavor")
    public static void injectBuildFlavor(OnboardFavsFragment instance, BuildFlavor buildFlavor) {
        // Last field written by injectMembers; like the others, it overwrites any value the
        // fragment already held.
        instance.buildFlavor = buildFlavor;
    }
}
