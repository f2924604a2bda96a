/*
 * Assembles a new CookiePolicyPresenter on every get from six providers. Four inputs, the
 * Fragment, CookiePolicyViewModel, SchedulerProvider and LegalOptOutAdapter, are resolved during
 * get in that order, since Java evaluates arguments left to right. The last two providers are not
 * resolved here; they go through ProviderUtils.lazy, and the results become the two Supplier
 * arguments. createPresenter performs the same construction for callers that already hold every
 * value.
 */
package cookiepolicy;

import androidx.fragment.app.Fragment;

import com.privoza.delta.common.scheduler.SchedulerProvider;
import app.di5.Supplier;

import dagger.internal.Factory;
import provider.ProviderUtils;

public final class PresenterFactory implements Factory {

    private final javax.inject.Provider fragmentProvider;

    private final javax.inject.Provider repositoryProvider;

    /**
     * Supplies the SchedulerProvider argument, third in the constructor.
     */
    private final javax.inject.Provider analyticsProvider;

    private final javax.inject.Provider controllerProvider;

    private final javax.inject.Provider schedulerProvider;

    private final javax.inject.Provider mainSchedulerProvider;

    public PresenterFactory(javax.inject.Provider fragmentProvider,
            javax.inject.Provider repositoryProvider, javax.inject.Provider analyticsProvider,
            javax.inject.Provider controllerProvider, javax.inject.Provider schedulerProvider,
            javax.inject.Provider mainSchedulerProvider) {
        this.fragmentProvider = fragmentProvider;
        this.repositoryProvider = repositoryProvider;
        this.analyticsProvider = analyticsProvider;
        this.controllerProvider = controllerProvider;
        this.schedulerProvider = schedulerProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
    }

    public static PresenterFactory create(javax.inject.Provider fragmentProvider,
            javax.inject.Provider repositoryProvider, javax.inject.Provider analyticsProvider,
            javax.inject.Provider controllerProvider, javax.inject.Provider schedulerProvider,
            javax.inject.Provider mainSchedulerProvider) {
        return new PresenterFactory(fragmentProvider, repositoryProvider, analyticsProvider,
                controllerProvider, schedulerProvider, mainSchedulerProvider);
    }

    public static CookiePolicyPresenter createPresenter(Fragment fragment,
            CookiePolicyViewModel repository, SchedulerProvider schedulerProvider,
            LegalOptOutAdapter controller, Supplier schedulers,
            Supplier schedulersHandler) {
        return new CookiePolicyPresenter(fragment, repository, schedulerProvider, controller,
                schedulers, schedulersHandler);
    }

    @Override
    public CookiePolicyPresenter get() {
        // Swapping schedulerProvider and mainSchedulerProvider would silently swap schedulers and
        // schedulersHandler, because both are Supplier and the types cannot tell them apart.
        return createPresenter((Fragment) fragmentProvider.get(),
                (CookiePolicyViewModel) repositoryProvider.get(),
                (SchedulerProvider) analyticsProvider.get(),
                (LegalOptOutAdapter) controllerProvider.get(),
                ProviderUtils.lazy(schedulerProvider),
                ProviderUtils.lazy(mainSchedulerProvider));
    }
}
