/*
 * A Dagger factory that yields an EpgViewModel. get pulls a Fragment and an EpgViewModelFactory
 * from its two providers and hands them to provideChannelsComponent. That method delegates to
 * MetricsViewModelFactory.Companion.createEpgViewModel and rejects a null result.
 */
package epg.injection;

import androidx.fragment.app.Fragment;
import app.playback2.EpgViewModel;

public final class ChannelsComponentProvider implements dagger.internal.Factory {

    private final javax.inject.Provider fragmentProvider;
    private final javax.inject.Provider paramsProvider;

    /**
     * Argument order matters: the first provider must supply the Fragment and the second the
     * EpgViewModelFactory, because get casts their results in that order.
     */
    public ChannelsComponentProvider(javax.inject.Provider provider, javax.inject.Provider provider2) {
        this.fragmentProvider = provider;
        this.paramsProvider = provider2;
    }

    public static ChannelsComponentProvider create(javax.inject.Provider provider, javax.inject.Provider provider2) {
        return new ChannelsComponentProvider(provider, provider2);
    }

    public static EpgViewModel provideChannelsComponent(Fragment fragment, EpgViewModel.EpgViewModelFactory epgViewModelFactory) {
        return (EpgViewModel) dagger.internal.Preconditions.checkNotNullFromProvides(MetricsViewModelFactory.Companion.createEpgViewModel(fragment, epgViewModelFactory));
    }

    @Override 
    public EpgViewModel get() {
        return provideChannelsComponent((Fragment) this.fragmentProvider.get(), (EpgViewModel.EpgViewModelFactory) this.paramsProvider.get());
    }
}
