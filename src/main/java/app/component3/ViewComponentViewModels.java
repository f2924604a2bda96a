package app.component3;

import androidx.lifecycle.LifecycleObserver;

import app.discovery.CtvDiscoveryPrompt;

import dagger.internal.Preconditions;

public abstract class ViewComponentViewModels implements dagger.internal.Factory {
    /**
     * Resolves through ChannelItemMapper instead of BaseProfileManager. The result is cast to LifecycleObserver
     * the same way.
     */
    public static LifecycleObserver getViewModel(CtvDiscoveryPrompt component) {
        return (LifecycleObserver) Preconditions.checkNotNullFromProvides(ChannelItemMapper.provideViewModel(component));
    }
}
