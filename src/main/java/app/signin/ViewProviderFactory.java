package app.signin;

import android.content.Context;
import android.content.res.Resources;

import app.di5.Supplier;

import app.factory.Provider2;
import provider.ProviderUtils;

/**
 * Builds a new WelcomeSignInTracker on every get(). Nothing is cached here.
 */
public final class ViewProviderFactory implements Provider2<WelcomeSignInTracker> {
    private final app.provider.Provider2 resourcesProvider;

    private final app.provider.Provider2 supplierProvider;

    private final app.provider.Provider2 contextProvider;

    private final app.provider.Provider2 nestedProvider;

    private final app.provider.Provider2 secondSupplierProvider;

    /**
     * Providers map by position to resources, supplier, context, nested provider and second
     * supplier. A swap compiles but fails with ClassCastException in get().
     */
    public ViewProviderFactory(
            app.provider.Provider2 provider, app.provider.Provider2 provider2, app.provider.Provider2 provider3, app.provider.Provider2 provider4, app.provider.Provider2 provider5) {
        resourcesProvider = provider;
        supplierProvider = provider2;
        contextProvider = provider3;
        nestedProvider = provider4;
        secondSupplierProvider = provider5;
    }

    public static ViewProviderFactory create(app.provider.Provider2 provider, app.provider.Provider2 provider2, app.provider.Provider2 provider3, app.provider.Provider2 provider4, app.provider.Provider2 provider5) {
        return new ViewProviderFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static WelcomeSignInTracker createView(Resources resources, Supplier supplier, Context context, app.provider.Provider2 provider, Supplier supplier2) {
        return new WelcomeSignInTracker(resources, supplier, context, provider, supplier2);
    }

    @Override
    public WelcomeSignInTracker get() {
        // Resources and context are resolved and cast on each call. The second and fifth providers
        // are wrapped with ProviderUtils.asSupplier, and the fourth is passed on as is.
        return createView((Resources) resourcesProvider.get(), ProviderUtils.asSupplier(supplierProvider), (Context) contextProvider.get(), nestedProvider, ProviderUtils.asSupplier(secondSupplierProvider));
    }
}
