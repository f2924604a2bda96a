/*
 * Implements dagger.internal.Factory so that each get() builds a WelcomeSignInTracker. Resources
 * and context are resolved from their providers, and the second and fifth providers are wrapped
 * with ProviderUtils.asSupplier. The fourth provider is passed through without being called, so
 * the tracker resolves it itself.
 */
package app.signin;

import android.content.Context;
import android.content.res.Resources;

import app.di5.Supplier;

import provider.ProviderUtils;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ViewProviderFactory implements Factory<WelcomeSignInTracker> {
    private final Provider resourcesProvider;

    private final Provider supplierProvider;

    private final Provider contextProvider;

    private final Provider nestedProvider;

    private final Provider secondSupplierProvider;

    /**
     * The arguments map to the fields by position, so a misordered provider fails only at the
     * casts in get().
     */
    public ViewProviderFactory(
            Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        resourcesProvider = provider;
        supplierProvider = provider2;
        contextProvider = provider3;
        nestedProvider = provider4;
        secondSupplierProvider = provider5;
    }

    public static ViewProviderFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        return new ViewProviderFactory(provider, provider2, provider3, provider4, provider5);
    }

    public static WelcomeSignInTracker createView(Resources resources, Supplier supplier, Context context, Provider provider, Supplier supplier2) {
        return new WelcomeSignInTracker(resources, supplier, context, provider, supplier2);
    }

    @Override
    public WelcomeSignInTracker get() {
        // Constructs a new tracker on each call, and nestedProvider is handed over without being
        // called.
        return createView((Resources) resourcesProvider.get(), ProviderUtils.asSupplier(supplierProvider), (Context) contextProvider.get(), nestedProvider, ProviderUtils.asSupplier(secondSupplierProvider));
    }
}
