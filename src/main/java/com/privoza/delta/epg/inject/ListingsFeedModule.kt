/*
 * Supplies the listings feed graph with two view models, a feature flag and two interface
 * bindings. ListingsFeedViewModel lives in the bound fragment's ViewModelStore. MainViewModel is
 * fetched from the host activity's store, so it is the same instance that other fragments of that
 * activity receive.
 */
package com.privoza.delta.epg.inject

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.epg.feedprovider.EpgFeedProvider
import com.privoza.delta.epg.feedprovider.IEpgFeedProvider
import com.privoza.delta.epg.listingsfeed.EgpGridVideoItemProvider
import com.privoza.delta.epg.listingsfeed.EgpGridVideoItemProviderImpl
import com.privoza.delta.epg.listingsfeed.EpgListingsFeedViewModel
import com.privoza.delta.epg.listingsfeed.ListingsFeedViewModel
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.main.MainViewModel
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.Reusable
import javax.inject.Named

@Module
abstract class ListingsFeedModule {
    @Module
    companion object {
        @Provides
        @JvmStatic
        fun providesListingsFeedViewModel(
            fragment: Fragment,
            factory: EpgListingsFeedViewModel.ViewModelFactory
        ): ListingsFeedViewModel {
            // The factory runs only when the fragment's store holds no ListingsFeedViewModel yet;
            // later requests return the stored instance.
            return ViewModelProvider(fragment, factory).get(ListingsFeedViewModel::class.java)
        }

        @Provides
        @Reusable
        @JvmStatic
        fun providesMainViewModel(fragment: Fragment): MainViewModel {
            // requireActivity throws if the fragment is not attached. No factory is passed, so the
            // activity's default factory must be able to build MainViewModel.
            return ViewModelProvider(fragment.requireActivity()).get(MainViewModel::class.java)
        }

        @Provides
        @Named("enableMultiChannelMode")
        @JvmStatic
        fun providesMultiChannelFeatureFlag(featureFlagReader: FeatureFlagReader): Boolean {
            // The binding is unscoped, so the flag is read again each time the named Boolean is
            // injected.
            return featureFlagReader.isFeatureEnabled(FeatureFlagKey.MULTI_CHANNEL_MODE_ENABLED)
        }
    }

    @Binds
    abstract fun bindEpgFeedProvider(epgFeedProvider: EpgFeedProvider): IEpgFeedProvider

    @Binds
    abstract fun bindEgpGridVideoItemProvider(provider: EgpGridVideoItemProviderImpl): EgpGridVideoItemProvider
}
