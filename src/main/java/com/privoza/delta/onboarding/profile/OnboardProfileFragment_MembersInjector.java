/*
 * Fills the five injected fields of OnboardProfileFragment from Provider instances held by this
 * injector. create or the constructor stores the providers. Each injectMembers call then asks
 * every provider for a value and hands it to a matching static helper that writes one field. The
 * helpers are public and static, so callers can also set a single field without building an
 * injector.
 */
package com.privoza.delta.onboarding.profile;

import com.privoza.delta.analytics.metrics.telemetry.TelemetryStartUpTimeTracker;
import com.privoza.delta.common.StringProvider;
import com.privoza.delta.configuration.repository.DcgConfigRepository;
import com.privoza.delta.eventhandler.OnboardingProfileScreenEventHandler;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class OnboardProfileFragment_MembersInjector implements MembersInjector<OnboardProfileFragment> {
  /**
   * Providers are kept instead of values, so each injectMembers call gets the value then, not when
   * the injector is built.
   */
  private final Provider<DcgConfigRepository> dcgConfigRepositoryProvider;

  private final Provider<StringProvider> stringProvider;

  private final Provider<Bus> busProvider;

  private final Provider<TelemetryStartUpTimeTracker> telemetryStartUpTimeTrackerProvider;

  private final Provider<OnboardingProfileScreenEventHandler> onboardingProfileScreenEventHandlerProvider;

  /**
   * The providers are stored as given with no null checks, so a null provider only fails when
   * injectMembers calls get() on it.
   */
  public OnboardProfileFragment_MembersInjector(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<StringProvider> stringProvider, Provider<Bus> busProvider,
      Provider<TelemetryStartUpTimeTracker> telemetryStartUpTimeTrackerProvider,
      Provider<OnboardingProfileScreenEventHandler> onboardingProfileScreenEventHandlerProvider) {
    this.dcgConfigRepositoryProvider = dcgConfigRepositoryProvider;
    this.stringProvider = stringProvider;
    this.busProvider = busProvider;
    this.telemetryStartUpTimeTrackerProvider = telemetryStartUpTimeTrackerProvider;
    this.onboardingProfileScreenEventHandlerProvider = onboardingProfileScreenEventHandlerProvider;
  }

  /**
   * Static factory that does the same thing as the constructor and returns the injector typed as a
   * MembersInjector.
   */
  public static MembersInjector<OnboardProfileFragment> create(
      Provider<DcgConfigRepository> dcgConfigRepositoryProvider,
      Provider<StringProvider> stringProvider, Provider<Bus> busProvider,
      Provider<TelemetryStartUpTimeTracker> telemetryStartUpTimeTrackerProvider,
      Provider<OnboardingProfileScreenEventHandler> onboardingProfileScreenEventHandlerProvider) {
    return new OnboardProfileFragment_MembersInjector(dcgConfigRepositoryProvider, stringProvider,
        busProvider, telemetryStartUpTimeTrackerProvider, onboardingProfileScreenEventHandlerProvider);
  }

  /**
   * Calls get() on each provider exactly once per call, always in this order: config repository,
   * string provider, bus, start-up tracker, event handler. If one get() throws, the fields after
   * it stay unset.
   */
  @Override
  public void injectMembers(OnboardProfileFragment instance) {
    injectDcgConfigRepository(instance, dcgConfigRepositoryProvider.get());
    injectStringProvider(instance, stringProvider.get());
    injectBus(instance, busProvider.get());
    injectTelemetryStartUpTimeTracker(instance, telemetryStartUpTimeTrackerProvider.get());
    injectOnboardingProfileScreenEventHandler(instance, onboardingProfileScreenEventHandlerProvider.get());
  }

  /**
   * The helpers assign straight to the fragment's fields, so those fields must stay visible to
   * this package (not private) and must keep the names given in the annotations.
   */
  @InjectedFieldSignature("com.privoza.delta.onboarding.profile.OnboardProfileFragment.dcgConfigRepository")
  public static void injectDcgConfigRepository(OnboardProfileFragment instance,
      DcgConfigRepository dcgConfigRepository) {
    instance.dcgConfigRepository = dcgConfigRepository;
  }

  @InjectedFieldSignature("com.privoza.delta.onboarding.profile.OnboardProfileFragment.stringProvider")
  public static void injectStringProvider(OnboardProfileFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  @InjectedFieldSignature("com.privoza.delta.onboarding.profile.OnboardProfileFragment.bus")
  public static void injectBus(OnboardProfileFragment instance, Bus bus) {
    instance.bus = bus;
  }

  @InjectedFieldSignature("com.privoza.delta.onboarding.profile.OnboardProfileFragment.telemetryStartUpTimeTracker")
  public static void injectTelemetryStartUpTimeTracker(OnboardProfileFragment instance,
      TelemetryStartUpTimeTracker telemetryStartUpTimeTracker) {
    instance.telemetryStartUpTimeTracker = telemetryStartUpTimeTracker;
  }

  @InjectedFieldSignature("com.privoza.delta.onboarding.profile.OnboardProfileFragment.onboardingProfileScreenEventHandler")
  public static void injectOnboardingProfileScreenEventHandler(OnboardProfileFragment instance,
      OnboardingProfileScreenEventHandler onboardingProfileScreenEventHandler) {
    instance.onboardingProfileScreenEventHandler = onboardingProfileScreenEventHandler;
  }
}
