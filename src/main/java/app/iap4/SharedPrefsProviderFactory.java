package app.iap4;

import android.content.SharedPreferences;

import app.di5.Supplier;
import app.errormetrics.ErrorMetricsEvent;

import app.factory.Provider2;
import provider.ProviderUtils;

/**
 * Creates a new app.iap4 IapInteractor on every get(). It wraps the iap.IapInteractor resolved
 * from the first provider.
 */
public final class SharedPrefsProviderFactory implements Provider2<IapInteractor> {
    private final app.provider.Provider2 iapInteractorProvider;

    private final app.provider.Provider2 errorMetricsEventProvider;

    private final app.provider.Provider2 sharedPreferencesProvider;

    private final app.provider.Provider2 supplierProvider;

    public SharedPrefsProviderFactory(
            app.provider.Provider2 provider, app.provider.Provider2 provider2, app.provider.Provider2 provider3, app.provider.Provider2 provider4) {
        this.iapInteractorProvider = provider;
        this.errorMetricsEventProvider = provider2;
        this.sharedPreferencesProvider = provider3;
        this.supplierProvider = provider4;
    }

    public static SharedPrefsProviderFactory create(app.provider.Provider2 provider, app.provider.Provider2 provider2, app.provider.Provider2 provider3, app.provider.Provider2 provider4) {
        return new SharedPrefsProviderFactory(provider, provider2, provider3, provider4);
    }

    public static IapInteractor createProvider(iap.IapInteractor iapInteractor, ErrorMetricsEvent errorMetricsEvent, SharedPreferences sharedPreferences, Supplier supplier) {
        return new IapInteractor(iapInteractor, errorMetricsEvent, sharedPreferences, supplier);
    }

    @Override
    public IapInteractor get() {
        // The first three providers are resolved and cast on each call, and a wrong type throws
        // ClassCastException. The fourth is wrapped with ProviderUtils.asSupplier instead of being
        // resolved.
        return createProvider((iap.IapInteractor) this.iapInteractorProvider.get(), (ErrorMetricsEvent) this.errorMetricsEventProvider.get(), (SharedPreferences) this.sharedPreferencesProvider.get(), ProviderUtils.asSupplier(this.supplierProvider));
    }
}
