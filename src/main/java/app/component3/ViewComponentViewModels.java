package app.component3;

import androidx.lifecycle.t_2;

import app.discovery.CtvDiscoveryPrompt;

import dagger.internal.Preconditions;

public abstract class ViewComponentViewModels implements dagger.internal.Factory {
    /**
     * Resolves through ChannelItemMapper instead of BaseProfileManager. The result is cast to t_2
     * the same way.
     */
    public static t_2 getViewModel(CtvDiscoveryPrompt component) {
        return (t_2) Preconditions.checkNotNullFromProvides(ChannelItemMapper.provideViewModel(component));
    }
}
