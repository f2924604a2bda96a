/*
 * Builds EgpGridVideoItemProviderImpl objects for Dagger from two providers, one for the EPG feed
 * source and one for the grid video item adapter. get() reads a value from each provider and
 * passes both to newInstance, which calls the constructor. create and newInstance are static, so a
 * component can either wire up the factory or build an instance directly.
 */
package com.privoza.delta.epg.listingsfeed;

import com.privoza.delta.epg.feedprovider.IEpgFeedProvider;
import com.privoza.delta.modeladaptation.epg.adapter.EpgGridVideoItemAdapter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EgpGridVideoItemProviderImpl_Factory implements Factory<EgpGridVideoItemProviderImpl> {
  private final Provider<IEpgFeedProvider> feedProvider;

  private final Provider<EpgGridVideoItemAdapter> adapterProvider;

  public EgpGridVideoItemProviderImpl_Factory(Provider<IEpgFeedProvider> feedProvider,
      Provider<EpgGridVideoItemAdapter> adapterProvider) {
    this.feedProvider = feedProvider;
    this.adapterProvider = adapterProvider;
  }

  @Override
  public EgpGridVideoItemProviderImpl get() {
    // The feed provider is read before the adapter provider. Each call constructs a new
    // EgpGridVideoItemProviderImpl, whatever the providers return.
    return newInstance(feedProvider.get(), adapterProvider.get());
  }

  public static EgpGridVideoItemProviderImpl_Factory create(Provider<IEpgFeedProvider> feedProvider,
      Provider<EpgGridVideoItemAdapter> adapterProvider) {
    return new EgpGridVideoItemProviderImpl_Factory(feedProvider, adapterProvider);
  }

  public static EgpGridVideoItemProviderImpl newInstance(IEpgFeedProvider feedProvider,
      EpgGridVideoItemAdapter adapter) {
    return new EgpGridVideoItemProviderImpl(feedProvider, adapter);
  }
}
