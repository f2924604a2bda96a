/*
 * Dagger factory that builds NewRelicMpfEventPolicy from a MpfWatchViewModel provider and a
 * NewRelicProvider provider. get resolves both and passes them to newInstance, which calls the
 * constructor; create wraps the providers. The constructor and newInstance take the view model
 * first, the reverse of the field declaration order.
 */
package com.privoza.delta.watch.ui.app.mpf;

import com.privoza.delta.analytics.metrics.newrelic.NewRelicProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class NewRelicMpfEventPolicy_Factory implements Factory<NewRelicMpfEventPolicy> {
    private final Provider<NewRelicProvider> newRelicProvider;
    private final Provider<MpfWatchViewModel> viewModelProvider;

    public NewRelicMpfEventPolicy_Factory(Provider<MpfWatchViewModel> viewModelProvider, Provider<NewRelicProvider> newRelicProvider) {
        this.viewModelProvider = viewModelProvider;
        this.newRelicProvider = newRelicProvider;
    }

    @Override // javax.inject.Provider
    public NewRelicMpfEventPolicy get() {
        // A new policy is built on every get call; this factory caches no instance.
        return newInstance(this.viewModelProvider.get(), this.newRelicProvider.get());
    }

    public static NewRelicMpfEventPolicy_Factory create(Provider<MpfWatchViewModel> viewModelProvider, Provider<NewRelicProvider> newRelicProvider) {
        return new NewRelicMpfEventPolicy_Factory(viewModelProvider, newRelicProvider);
    }

    public static NewRelicMpfEventPolicy newInstance(MpfWatchViewModel viewModel, NewRelicProvider newRelicProvider) {
        return new NewRelicMpfEventPolicy(viewModel, newRelicProvider);
    }
}
