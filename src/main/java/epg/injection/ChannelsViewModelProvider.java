/*
 * A Dagger factory for ChannelsViewModel: get reads a Fragment and a ChannelsViewModelFactory from
 * its two providers and passes them to provideChannelsViewModel, which builds the model through
 * EpgViewModelsKt.channelsViewModel.
 */
package epg.injection;

import androidx.fragment.app.Fragment;
import com.privoza.delta.epg.channels.ChannelsViewModel;

public final class ChannelsViewModelProvider implements dagger.internal.Factory {

    private final javax.inject.Provider fragmentProvider;
    private final javax.inject.Provider paramsProvider;

    public ChannelsViewModelProvider(javax.inject.Provider provider, javax.inject.Provider provider2) {
        this.fragmentProvider = provider;
        this.paramsProvider = provider2;
    }

    public static ChannelsViewModelProvider create(javax.inject.Provider provider, javax.inject.Provider provider2) {
        return new ChannelsViewModelProvider(provider, provider2);
    }

    /**
     * Static, so callers can use it without a factory instance; checkNotNullFromProvides throws
     * NullPointerException if the helper returns null, so this never returns null.
     */
    public static ChannelsViewModel provideChannelsViewModel(Fragment fragment, ChannelsViewModel.ChannelsViewModelFactory channelsViewModelFactory) {
        return (ChannelsViewModel) dagger.internal.Preconditions.checkNotNullFromProvides(EpgViewModelsKt.channelsViewModel(fragment, channelsViewModelFactory));
    }

    @Override 
    public ChannelsViewModel get() {
        return provideChannelsViewModel((Fragment) this.fragmentProvider.get(), (ChannelsViewModel.ChannelsViewModelFactory) this.paramsProvider.get());
    }
}
