/*
 * Dagger-generated injector that fills CategorySelectionFragment's two @Inject fields, bus and
 * telemetryProvider. It writes to the fields directly, which works because they are
 * package-private. The component obtains it through create, and each injectMembers call takes a
 * value from each Provider, the bus first and then telemetry.
 */
package com.privoza.delta.findscreen;

import com.privoza.delta.analytics.metrics.telemetry.TelemetryProvider;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class CategorySelectionFragment_MembersInjector implements MembersInjector<CategorySelectionFragment> {
  private final Provider<Bus> busProvider;

  private final Provider<TelemetryProvider> telemetryProvider;

  public CategorySelectionFragment_MembersInjector(Provider<Bus> busProvider,
      Provider<TelemetryProvider> telemetryProvider) {
    this.busProvider = busProvider;
    this.telemetryProvider = telemetryProvider;
  }

  public static MembersInjector<CategorySelectionFragment> create(Provider<Bus> busProvider,
      Provider<TelemetryProvider> telemetryProvider) {
    return new CategorySelectionFragment_MembersInjector(busProvider, telemetryProvider);
  }

  /**
   * A value is fetched from each Provider on every call, so the Provider's scope decides whether
   * instances are shared between fragments.
   */
  @Override
  public void injectMembers(CategorySelectionFragment instance) {
    injectBus(instance, busProvider.get());
    injectTelemetryProvider(instance, telemetryProvider.get());
  }

  @InjectedFieldSignature("com.privoza.delta.findscreen.CategorySelectionFragment.bus")
  public static void injectBus(CategorySelectionFragment instance, Bus bus) {
    instance.bus = bus;
  }

  @InjectedFieldSignature("com.privoza.delta.findscreen.CategorySelectionFragment.telemetryProvider")
  public static void injectTelemetryProvider(CategorySelectionFragment instance,
      TelemetryProvider telemetryProvider) {
    instance.telemetryProvider = telemetryProvider;
  }
}
