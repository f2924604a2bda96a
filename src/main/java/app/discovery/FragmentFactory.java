package app.discovery;

import androidx.fragment.app.Fragment;

import com.privoza.delta.common.EnvironmentSettings;
import com.privoza.delta.common.StringProvider;

import app.coroutine.SchedulerProvider;

import app.activation.metrics.ActivationMetricsReporter;

public final class FragmentFactory implements nt0.e_2 {
    private final ow0.a_2 fragmentProvider;
    private final ow0.a_2 listenerProvider;
    private final ow0.a_2 eventBusProvider;
    private final ow0.a_2 analyticsProvider;
    private final ow0.a_2 clockProvider;
    private final ow0.a_2 resourcesProvider;

    public FragmentFactory(ow0.a_2 fragmentProvider, ow0.a_2 listenerProvider, ow0.a_2 eventBusProvider, ow0.a_2 analyticsProvider, ow0.a_2 clockProvider, ow0.a_2 resourcesProvider) {
        this.fragmentProvider = fragmentProvider;
        this.listenerProvider = listenerProvider;
        this.eventBusProvider = eventBusProvider;
        this.analyticsProvider = analyticsProvider;
        this.clockProvider = clockProvider;
        this.resourcesProvider = resourcesProvider;
    }

    public static FragmentFactory create(ow0.a_2 fragmentProvider, ow0.a_2 listenerProvider, ow0.a_2 eventBusProvider, ow0.a_2 analyticsProvider, ow0.a_2 clockProvider, ow0.a_2 resourcesProvider) {
        return new FragmentFactory(fragmentProvider, listenerProvider, eventBusProvider, analyticsProvider, clockProvider, resourcesProvider);
    }

    /**
     * This static method builds the prompt directly from ready values, without going through the
     * suppliers.
     */
    public static CtvDiscoveryPrompt newInstance(Fragment fragment, CtvDiscoveryViewModel ctvDiscoveryViewModel, StringProvider stringProvider, SchedulerProvider schedulerProvider, ActivationMetricsReporter activationMetricsReporter, EnvironmentSettings environmentSettings) {
        return new CtvDiscoveryPrompt(fragment, ctvDiscoveryViewModel, stringProvider, schedulerProvider, activationMetricsReporter, environmentSettings);
    }

    @Override
    public CtvDiscoveryPrompt get() {
        // The field names do not describe what they supply: listenerProvider gives the
        // CtvDiscoveryViewModel, eventBusProvider the StringProvider, analyticsProvider the
        // SchedulerProvider, clockProvider the ActivationMetricsReporter and resourcesProvider the
        // EnvironmentSettings. Reordering the constructor arguments breaks these casts.
        return FragmentFactory.newInstance((Fragment)this.fragmentProvider.get(), (CtvDiscoveryViewModel)this.listenerProvider.get(), (StringProvider)this.eventBusProvider.get(), (SchedulerProvider)this.analyticsProvider.get(), (ActivationMetricsReporter)this.clockProvider.get(), (EnvironmentSettings)this.resourcesProvider.get());
    }
}
