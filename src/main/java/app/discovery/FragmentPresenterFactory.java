package app.discovery;

import androidx.fragment.app.Fragment;

import com.privoza.delta.common.StringProvider;

import app.coroutine.SchedulerProvider;

import login2.DiscoveryLoginViewModel;

import app.activation.metrics.ActivationMetrics;

/**
 * Every call to get() builds a new ConfirmationViewDelegate from the six supplied values.
 */
public final class FragmentPresenterFactory implements nt0.e_2 {
    private final ow0.a_2 fragmentProvider;
    private final ow0.a_2 presenterProvider;
    private final ow0.a_2 settingsProvider;
    private final ow0.a_2 eventBusProvider;
    private final ow0.a_2 navigatorProvider;
    private final ow0.a_2 resourcesProvider;

    public FragmentPresenterFactory(ow0.a_2 fragmentProvider, ow0.a_2 presenterProvider, ow0.a_2 settingsProvider, ow0.a_2 eventBusProvider, ow0.a_2 navigatorProvider, ow0.a_2 resourcesProvider) {
        this.fragmentProvider = fragmentProvider;
        this.presenterProvider = presenterProvider;
        this.settingsProvider = settingsProvider;
        this.eventBusProvider = eventBusProvider;
        this.navigatorProvider = navigatorProvider;
        this.resourcesProvider = resourcesProvider;
    }

    public static FragmentPresenterFactory create(ow0.a_2 fragmentProvider, ow0.a_2 presenterProvider, ow0.a_2 settingsProvider, ow0.a_2 eventBusProvider, ow0.a_2 navigatorProvider, ow0.a_2 resourcesProvider) {
        return new FragmentPresenterFactory(fragmentProvider, presenterProvider, settingsProvider, eventBusProvider, navigatorProvider, resourcesProvider);
    }

    public static ConfirmationViewDelegate newInstance(Fragment fragment, ConfirmationViewModel confirmationViewModel, DiscoveryLoginViewModel discoveryLoginViewModel, StringProvider stringProvider, SchedulerProvider schedulerProvider, ActivationMetrics activationMetrics) {
        return new ConfirmationViewDelegate(fragment, confirmationViewModel, discoveryLoginViewModel, stringProvider, schedulerProvider, activationMetrics);
    }

    @Override
    public ConfirmationViewDelegate get() {
        // The field names do not match what they supply: settingsProvider gives the
        // DiscoveryLoginViewModel, eventBusProvider the StringProvider, navigatorProvider the
        // SchedulerProvider and resourcesProvider the ActivationMetrics. Only argument position
        // decides this, so reordering the constructor arguments causes a ClassCastException here.
        return FragmentPresenterFactory.newInstance((Fragment)this.fragmentProvider.get(), (ConfirmationViewModel)this.presenterProvider.get(), (DiscoveryLoginViewModel)this.settingsProvider.get(), (StringProvider)this.eventBusProvider.get(), (SchedulerProvider)this.navigatorProvider.get(), (ActivationMetrics)this.resourcesProvider.get());
    }
}
