package epg.injection;

import androidx.fragment.app.Fragment;
import app.playback2.EpgViewModel;

/**
 * Builds the EpgViewModel for a fragment through MetricsViewModelFactory.createEpgViewModel.
 */
public final class ChannelsComponentProvider implements nt0.e_2 {

    private final ow0.a_2 fragmentProvider;
    private final ow0.a_2 paramsProvider;

    public ChannelsComponentProvider(ow0.a_2 provider, ow0.a_2 provider2) {
        this.fragmentProvider = provider;
        this.paramsProvider = provider2;
    }

    public static ChannelsComponentProvider create(ow0.a_2 provider, ow0.a_2 provider2) {
        return new ChannelsComponentProvider(provider, provider2);
    }

    public static EpgViewModel provideChannelsComponent(Fragment fragment, EpgViewModel.EpgViewModelFactory epgViewModelFactory) {
        return (EpgViewModel) nt0.h_2.e(MetricsViewModelFactory.Companion.createEpgViewModel(fragment, epgViewModelFactory));
    }

    @Override 
    public EpgViewModel get() {
        // paramsProvider must return an EpgViewModelFactory; both providers are read again on
        // every get.
        return provideChannelsComponent((Fragment) this.fragmentProvider.get(), (EpgViewModel.EpgViewModelFactory) this.paramsProvider.get());
    }
}
