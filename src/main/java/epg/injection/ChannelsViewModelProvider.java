package epg.injection;

import androidx.fragment.app.Fragment;
import com.privoza.delta.epg.channels.ChannelsViewModel;

/**
 * Provider for ChannelsViewModel; paramsProvider must return a ChannelsViewModelFactory, not view
 * model parameters.
 */
public final class ChannelsViewModelProvider implements nt0.e_2 {

    private final ow0.a_2 fragmentProvider;
    private final ow0.a_2 paramsProvider;

    public ChannelsViewModelProvider(ow0.a_2 provider, ow0.a_2 provider2) {
        this.fragmentProvider = provider;
        this.paramsProvider = provider2;
    }

    public static ChannelsViewModelProvider create(ow0.a_2 provider, ow0.a_2 provider2) {
        return new ChannelsViewModelProvider(provider, provider2);
    }

    public static ChannelsViewModel provideChannelsViewModel(Fragment fragment, ChannelsViewModel.ChannelsViewModelFactory channelsViewModelFactory) {
        return (ChannelsViewModel) nt0.h_2.e(EpgViewModelsKt.channelsViewModel(fragment, channelsViewModelFactory));
    }

    @Override 
    public ChannelsViewModel get() {
        // Both providers are read on each get, so a new fragment and factory lookup happen every
        // call.
        return provideChannelsViewModel((Fragment) this.fragmentProvider.get(), (ChannelsViewModel.ChannelsViewModelFactory) this.paramsProvider.get());
    }
}
