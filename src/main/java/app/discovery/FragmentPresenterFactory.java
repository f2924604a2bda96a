/*
 * Dagger factory for ConfirmationViewDelegate. create keeps six providers, and get takes one
 * object from each and passes them to newInstance, which calls the constructor directly. The
 * delegate receives both a ConfirmationViewModel and a DiscoveryLoginViewModel, each from its own
 * provider.
 */
package app.discovery;

import androidx.fragment.app.Fragment;

import com.privoza.delta.common.StringProvider;

import com.privoza.delta.common.scheduler.SchedulerProvider;

import login2.DiscoveryLoginViewModel;

import app.activation.metrics.ActivationMetrics;

public final class FragmentPresenterFactory implements dagger.internal.Factory {
    /**
     * The providers are raw javax.inject.Provider, so element types are enforced only by the casts
     * in get().
     */
    private final javax.inject.Provider fragmentProvider;
    private final javax.inject.Provider presenterProvider;
    private final javax.inject.Provider settingsProvider;
    private final javax.inject.Provider eventBusProvider;
    private final javax.inject.Provider navigatorProvider;
    private final javax.inject.Provider resourcesProvider;

    public FragmentPresenterFactory(javax.inject.Provider fragmentProvider, javax.inject.Provider presenterProvider, javax.inject.Provider settingsProvider, javax.inject.Provider eventBusProvider, javax.inject.Provider navigatorProvider, javax.inject.Provider resourcesProvider) {
        this.fragmentProvider = fragmentProvider;
        this.presenterProvider = presenterProvider;
        this.settingsProvider = settingsProvider;
        this.eventBusProvider = eventBusProvider;
        this.navigatorProvider = navigatorProvider;
        this.resourcesProvider = resourcesProvider;
    }

    /**
     * Stores the providers without calling them, so objects are fetched only when get() runs.
     */
    public static FragmentPresenterFactory create(javax.inject.Provider fragmentProvider, javax.inject.Provider presenterProvider, javax.inject.Provider settingsProvider, javax.inject.Provider eventBusProvider, javax.inject.Provider navigatorProvider, javax.inject.Provider resourcesProvider) {
        return new FragmentPresenterFactory(fragmentProvider, presenterProvider, settingsProvider, eventBusProvider, navigatorProvider, resourcesProvider);
    }

    /**
     * A new delegate is constructed on each call, and this class keeps no instance.
     */
    public static ConfirmationViewDelegate newInstance(Fragment fragment, ConfirmationViewModel confirmationViewModel, DiscoveryLoginViewModel discoveryLoginViewModel, StringProvider stringProvider, SchedulerProvider schedulerProvider, ActivationMetrics activationMetrics) {
        return new ConfirmationViewDelegate(fragment, confirmationViewModel, discoveryLoginViewModel, stringProvider, schedulerProvider, activationMetrics);
    }

    /**
     * Position decides each type: fragmentProvider gives the Fragment, presenterProvider the
     * ConfirmationViewModel, settingsProvider the DiscoveryLoginViewModel, eventBusProvider the
     * StringProvider, navigatorProvider the SchedulerProvider and resourcesProvider the
     * ActivationMetrics. A wrong type fails as a ClassCastException at run time, and the providers
     * are called left to right.
     */
    @Override
    public ConfirmationViewDelegate get() {
        return FragmentPresenterFactory.newInstance((Fragment)this.fragmentProvider.get(), (ConfirmationViewModel)this.presenterProvider.get(), (DiscoveryLoginViewModel)this.settingsProvider.get(), (StringProvider)this.eventBusProvider.get(), (SchedulerProvider)this.navigatorProvider.get(), (ActivationMetrics)this.resourcesProvider.get());
    }
}
