/*
 * Fills the bus field of a DetailCategorySelectionFragment for Dagger, taking a Bus from the
 * provider on each injectMembers call. The static injectBus writes the field directly, so the
 * field has to stay non-private and this class has to share the fragment's package.
 */
package com.privoza.delta.detailscreen.content.categoryselector;

import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DetailCategorySelectionFragment_MembersInjector implements MembersInjector<DetailCategorySelectionFragment> {
  private final Provider<Bus> busProvider;

  public DetailCategorySelectionFragment_MembersInjector(Provider<Bus> busProvider) {
    this.busProvider = busProvider;
  }

  public static MembersInjector<DetailCategorySelectionFragment> create(Provider<Bus> busProvider) {
    return new DetailCategorySelectionFragment_MembersInjector(busProvider);
  }

  @Override
  public void injectMembers(DetailCategorySelectionFragment instance) {
    // A Bus is requested from the provider on every injection. Whether each call returns the same
    // instance depends on how the provider is bound.
    injectBus(instance, busProvider.get());
  }

  @InjectedFieldSignature("com.privoza.delta.detailscreen.content.categoryselector.DetailCategorySelectionFragment.bus")
  public static void injectBus(DetailCategorySelectionFragment instance, Bus bus) {
    instance.bus = bus;
  }
}
