/*
 * Fills the injectable fields of MultiChannelListingsFeedFragment with a ListingsFeedViewModel, a
 * StringProvider and a HomeAnalytics object. injectMembers resolves one provider at a time and
 * writes each value straight into the matching field through a static helper, so those fields must
 * be reachable from this package. The helpers also let a caller set one field without the others.
 */
package com.privoza.delta.epg.listingsfeed;

import com.privoza.delta.analytics.HomeAnalytics;
import com.privoza.delta.common.StringProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class MultiChannelListingsFeedFragment_MembersInjector implements MembersInjector<MultiChannelListingsFeedFragment> {
  private final Provider<ListingsFeedViewModel> viewModelProvider;

  private final Provider<StringProvider> stringProvider;

  /**
   * Unlike the single-channel injector, this one also supplies analytics, so the fragment receives
   * a third field.
   */
  private final Provider<HomeAnalytics> homeAnalyticsProvider;

  public MultiChannelListingsFeedFragment_MembersInjector(
      Provider<ListingsFeedViewModel> viewModelProvider, Provider<StringProvider> stringProvider,
      Provider<HomeAnalytics> homeAnalyticsProvider) {
    this.viewModelProvider = viewModelProvider;
    this.stringProvider = stringProvider;
    this.homeAnalyticsProvider = homeAnalyticsProvider;
  }

  public static MembersInjector<MultiChannelListingsFeedFragment> create(
      Provider<ListingsFeedViewModel> viewModelProvider, Provider<StringProvider> stringProvider,
      Provider<HomeAnalytics> homeAnalyticsProvider) {
    return new MultiChannelListingsFeedFragment_MembersInjector(viewModelProvider, stringProvider, homeAnalyticsProvider);
  }

  @Override
  public void injectMembers(MultiChannelListingsFeedFragment instance) {
    // Fields are set in the order view model, string provider, analytics. If a provider throws,
    // the fields before it are already set and the ones after it stay unchanged.
    injectViewModel(instance, viewModelProvider.get());
    injectStringProvider(instance, stringProvider.get());
    injectHomeAnalytics(instance, homeAnalyticsProvider.get());
  }

  @InjectedFieldSignature("com.privoza.delta.epg.listingsfeed.MultiChannelListingsFeedFragment.viewModel")
  public static void injectViewModel(MultiChannelListingsFeedFragment instance,
      ListingsFeedViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  @InjectedFieldSignature("com.privoza.delta.epg.listingsfeed.MultiChannelListingsFeedFragment.stringProvider")
  public static void injectStringProvider(MultiChannelListingsFeedFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }

  /**
   * The signature annotation names the field this helper writes, tying the method to homeAnalytics
   * in Dagger's metadata.
   */
  @InjectedFieldSignature("com.privoza.delta.epg.listingsfeed.MultiChannelListingsFeedFragment.homeAnalytics")
  public static void injectHomeAnalytics(MultiChannelListingsFeedFragment instance,
      HomeAnalytics homeAnalytics) {
    instance.homeAnalytics = homeAnalytics;
  }
}
