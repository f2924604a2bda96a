/*
 * Implements dagger.internal.Factory so that each get() builds an IapInteractor from four
 * providers. The first three are resolved and cast to their types, and the fourth is wrapped with
 * ProviderUtils.asSupplier and passed on without being called.
 */
package app.iap4;

import android.content.SharedPreferences;

import app.di5.Supplier;
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent;

import provider.ProviderUtils;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class SharedPrefsProviderFactory implements Factory<IapInteractor> {
    private final Provider iapInteractorProvider;

    private final Provider errorMetricsEventProvider;

    private final Provider sharedPreferencesProvider;

    private final Provider supplierProvider;

    /**
     * The arguments map to the fields by position, so a misordered provider fails only later, at
     * the casts in get().
     */
    public SharedPrefsProviderFactory(
            Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.iapInteractorProvider = provider;
        this.errorMetricsEventProvider = provider2;
        this.sharedPreferencesProvider = provider3;
        this.supplierProvider = provider4;
    }

    public static SharedPrefsProviderFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new SharedPrefsProviderFactory(provider, provider2, provider3, provider4);
    }

    /**
     * The first parameter is iap.IapInteractor, a different type from the app.iap4 IapInteractor
     * this method returns.
     */
    public static IapInteractor createProvider(iap.IapInteractor iapInteractor, ErrorMetricsEvent errorMetricsEvent, SharedPreferences sharedPreferences, Supplier supplier) {
        return new IapInteractor(iapInteractor, errorMetricsEvent, sharedPreferences, supplier);
    }

    @Override
    public IapInteractor get() {
        // Constructs a new IapInteractor on each call. The first provider must yield an
        // iap.IapInteractor, or the cast throws ClassCastException.
        return createProvider((iap.IapInteractor) this.iapInteractorProvider.get(), (ErrorMetricsEvent) this.errorMetricsEventProvider.get(), (SharedPreferences) this.sharedPreferencesProvider.get(), ProviderUtils.asSupplier(this.supplierProvider));
    }
}
