/*
 * Dagger factory for CtvDiscoveryPrompt. create stores six providers, and get draws one object
 * from each and passes them to newInstance, which calls the constructor. newInstance also lets a
 * caller build the prompt directly from a Fragment and the other five dependencies.
 */
package app.discovery;

import androidx.fragment.app.Fragment;

import com.privoza.delta.common.EnvironmentSettings;
import com.privoza.delta.common.StringProvider;

import com.privoza.delta.common.scheduler.SchedulerProvider;

import app.activation.metrics.ActivationMetricsReporter;

public final class FragmentFactory implements dagger.internal.Factory {
    /**
     * These are raw providers, so their types are checked only by the casts in get().
     */
    private final javax.inject.Provider fragmentProvider;
    private final javax.inject.Provider listenerProvider;
    private final javax.inject.Provider eventBusProvider;
    private final javax.inject.Provider analyticsProvider;
    private final javax.inject.Provider clockProvider;
    private final javax.inject.Provider resourcesProvider;

    public FragmentFactory(javax.inject.Provider fragmentProvider, javax.inject.Provider listenerProvider, javax.inject.Provider eventBusProvider, javax.inject.Provider analyticsProvider, javax.inject.Provider clockProvider, javax.inject.Provider resourcesProvider) {
        this.fragmentProvider = fragmentProvider;
        this.listenerProvider = listenerProvider;
        this.eventBusProvider = eventBusProvider;
        this.analyticsProvider = analyticsProvider;
        this.clockProvider = clockProvider;
        this.resourcesProvider = resourcesProvider;
    }

    /**
     * create only wraps the providers, and no provider is called until get().
     */
    public static FragmentFactory create(javax.inject.Provider fragmentProvider, javax.inject.Provider listenerProvider, javax.inject.Provider eventBusProvider, javax.inject.Provider analyticsProvider, javax.inject.Provider clockProvider, javax.inject.Provider resourcesProvider) {
        return new FragmentFactory(fragmentProvider, listenerProvider, eventBusProvider, analyticsProvider, clockProvider, resourcesProvider);
    }

    /**
     * Builds a new prompt on every call, and nothing is cached.
     */
    public static CtvDiscoveryPrompt newInstance(Fragment fragment, CtvDiscoveryViewModel ctvDiscoveryViewModel, StringProvider stringProvider, SchedulerProvider schedulerProvider, ActivationMetricsReporter activationMetricsReporter, EnvironmentSettings environmentSettings) {
        return new CtvDiscoveryPrompt(fragment, ctvDiscoveryViewModel, stringProvider, schedulerProvider, activationMetricsReporter, environmentSettings);
    }

    /**
     * Position, not name, decides each type: fragmentProvider gives the Fragment, listenerProvider
     * the CtvDiscoveryViewModel, eventBusProvider the StringProvider, analyticsProvider the
     * SchedulerProvider, clockProvider the ActivationMetricsReporter and resourcesProvider the
     * EnvironmentSettings. A mismatch throws ClassCastException at run time.
     */
    @Override
    public CtvDiscoveryPrompt get() {
        return FragmentFactory.newInstance((Fragment)this.fragmentProvider.get(), (CtvDiscoveryViewModel)this.listenerProvider.get(), (StringProvider)this.eventBusProvider.get(), (SchedulerProvider)this.analyticsProvider.get(), (ActivationMetricsReporter)this.clockProvider.get(), (EnvironmentSettings)this.resourcesProvider.get());
    }
}
