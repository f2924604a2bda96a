/*
 * Assembles a HelpScreenBinder from a fragment, a view model, a scheduler provider and a links
 * adapter, each fetched from its own provider. The constructor and create only store the
 * providers; nothing is resolved until get, which passes the four results to the static
 * newPresenter. Because the providers are queried on every get, whether repeated calls share a
 * view model or adapter depends on how those providers scope them.
 */
package app.about2;

import androidx.fragment.app.Fragment;

import javax.inject.Provider;

import app.about2.Factory;
import com.privoza.delta.common.scheduler.SchedulerProvider;

public final class PresenterFactory implements Factory<HelpScreenBinder> {
    private final Provider<Fragment> fragmentProvider;

    private final Provider<HelpViewModel> viewModelProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<HelpLinksAdapter> adapterProvider;

    public PresenterFactory(Provider<Fragment> fragmentProvider, Provider<HelpViewModel> viewModelProvider,
                            Provider<SchedulerProvider> schedulerProvider,
                            Provider<HelpLinksAdapter> adapterProvider) {
        this.fragmentProvider = fragmentProvider;
        this.viewModelProvider = viewModelProvider;
        this.schedulerProvider = schedulerProvider;
        this.adapterProvider = adapterProvider;
    }

    public static PresenterFactory create(Provider<Fragment> fragmentProvider,
                                          Provider<HelpViewModel> viewModelProvider,
                                          Provider<SchedulerProvider> schedulerProvider,
                                          Provider<HelpLinksAdapter> adapterProvider) {
        return new PresenterFactory(fragmentProvider, viewModelProvider, schedulerProvider, adapterProvider);
    }

    /**
     * Static form for callers that already hold resolved instances; get also builds its binder
     * through here, so this is where the constructor arguments are ordered.
     */
    public static HelpScreenBinder newPresenter(Fragment fragment, HelpViewModel viewModel,
                                                SchedulerProvider schedulerProvider,
                                                HelpLinksAdapter adapter) {
        return new HelpScreenBinder(fragment, viewModel, schedulerProvider, adapter);
    }

    @Override
    public HelpScreenBinder get() {
        // Arguments are evaluated left to right, so if the fragment provider throws, the view
        // model, scheduler and adapter providers are never called.
        return newPresenter(fragmentProvider.get(), viewModelProvider.get(), schedulerProvider.get(), adapterProvider.get());
    }
}
