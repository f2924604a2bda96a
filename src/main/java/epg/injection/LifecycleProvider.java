package epg.injection;

import app.epg5.PlayerPresenter;

/**
 * Maps a PlayerPresenter to a lifecycle t_2 value through viewModelPolicy.
 */
public final class LifecycleProvider implements nt0.e_2 {

    private final ow0.a_2 provider;

    public LifecycleProvider(ow0.a_2 provider) {
        this.provider = provider;
    }

    public static LifecycleProvider create(ow0.a_2 provider) {
        return new LifecycleProvider(provider);
    }

    public static androidx.lifecycle.t_2 provideLifecycle(PlayerPresenter playerPresenter) {
        return (androidx.lifecycle.t_2) nt0.h_2.e(MetricsViewModelFactory.viewModelPolicy(playerPresenter));
    }

    @Override 
    public androidx.lifecycle.t_2 get() {
        // The provider must return a PlayerPresenter; it is read on each get.
        return provideLifecycle((PlayerPresenter) this.provider.get());
    }
}
