/*
 * Fills the injectable fields of ListingsFeedFragment. injectMembers resolves a
 * ListingsFeedViewModel and a StringProvider and writes them into the fragment's viewModel and
 * stringProvider fields. Each static inject method assigns one field directly, so those fields
 * must be visible from this package, and the methods can also be called on their own.
 */
package com.privoza.delta.epg.listingsfeed;

import com.privoza.delta.common.StringProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class ListingsFeedFragment_MembersInjector implements MembersInjector<ListingsFeedFragment> {
  private final Provider<ListingsFeedViewModel> viewModelProvider;

  private final Provider<StringProvider> stringProvider;

  public ListingsFeedFragment_MembersInjector(Provider<ListingsFeedViewModel> viewModelProvider,
      Provider<StringProvider> stringProvider) {
    this.viewModelProvider = viewModelProvider;
    this.stringProvider = stringProvider;
  }

  public static MembersInjector<ListingsFeedFragment> create(
      Provider<ListingsFeedViewModel> viewModelProvider,
      Provider<StringProvider> stringProvider) {
    return new ListingsFeedFragment_MembersInjector(viewModelProvider, stringProvider);
  }

  @Override
  public void injectMembers(ListingsFeedFragment instance) {
    // The view model is set before the string provider. If the first provider throws, neither
    // field changes. A null instance throws NullPointerException at the first assignment.
    injectViewModel(instance, viewModelProvider.get());
    injectStringProvider(instance, stringProvider.get());
  }

  @InjectedFieldSignature("com.privoza.delta.epg.listingsfeed.ListingsFeedFragment.viewModel")
  public static void injectViewModel(ListingsFeedFragment instance,
      ListingsFeedViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  @InjectedFieldSignature("com.privoza.delta.epg.listingsfeed.ListingsFeedFragment.stringProvider")
  public static void injectStringProvider(ListingsFeedFragment instance,
      StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
