package app.component3;

import androidx.lifecycle.t_2;

import app.discovery.CtvDiscoveryPrompt;

import nt0.h_2;

public abstract class ViewComponentViewModels implements nt0.e_2 {
    /**
     * Resolves through ChannelItemMapper instead of BaseProfileManager. The result is cast to t_2
     * the same way.
     */
    public static t_2 getViewModel(CtvDiscoveryPrompt component) {
        return (t_2) h_2.e(ChannelItemMapper.provideViewModel(component));
    }
}
