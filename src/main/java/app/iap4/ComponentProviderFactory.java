/*
 * Implements dagger.internal.Factory so that each get() builds an IapRepository from eleven
 * injected providers, passed to the repository constructor in a fixed order. Nine providers are
 * resolved right away and cast to their expected types. The third and tenth are not called but are
 * wrapped with ProviderUtils.asSupplier, so the repository receives Suppliers instead of values.
 * The static create builds the factory from providers, and the static createComponent builds a
 * repository from values the caller already has.
 */
package app.iap4;

import app.billing4.BillingResponseParser;
import app.billing5.BillingCallback;
import app.billing5.BillingStatusMapper;
import app.billing5.MpfFragment;
import app.billing5.ProductDetailsMapper;
import app.billing5.PurchaseMapper;
import app.di5.Supplier;
import app.profile.ProfileRepository;

import com.privoza.delta.application.coroutine.CoroutineDispatchers;

import provider.ProviderUtils;

import telemetry.TelemetryProvider;
import javax.inject.Provider;
import dagger.internal.Factory;

public final class ComponentProviderFactory implements Factory<IapRepository> {
    /**
     * The fields are raw Provider types, so type checking happens only through the casts in get().
     */
    private final Provider billingResponseParserProvider;

    private final Provider coroutineDispatchersProvider;

    private final Provider supplierProvider;

    private final Provider mpfFragmentProvider;

    private final Provider billingCallbackFactoryProvider;

    private final Provider billingStatusMapperProvider;

    private final Provider productDetailsMapperProvider;

    private final Provider purchaseMapperProvider;

    private final Provider profileRepositoryProvider;

    private final Provider secondSupplierProvider;

    private final Provider telemetryProviderProvider;

    /**
     * Arguments map to the fields by position in declaration order. Swapping two providers whose
     * values differ in type still compiles, but it fails with ClassCastException when get() runs.
     */
    public ComponentProviderFactory(
            Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11) {
        this.billingResponseParserProvider = provider;
        this.coroutineDispatchersProvider = provider2;
        this.supplierProvider = provider3;
        this.mpfFragmentProvider = provider4;
        this.billingCallbackFactoryProvider = provider5;
        this.billingStatusMapperProvider = provider6;
        this.productDetailsMapperProvider = provider7;
        this.purchaseMapperProvider = provider8;
        this.profileRepositoryProvider = provider9;
        this.secondSupplierProvider = provider10;
        this.telemetryProviderProvider = provider11;
    }

    public static ComponentProviderFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11) {
        return new ComponentProviderFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11);
    }

    /**
     * Passes the values straight to the constructor, so a repository can be built without any
     * providers.
     */
    public static IapRepository createComponent(BillingResponseParser billingResponseParser, CoroutineDispatchers coroutineDispatchers, Supplier supplier, MpfFragment mpfFragment, BillingCallback.Factory factory, BillingStatusMapper billingStatusMapper, ProductDetailsMapper productDetailsMapper, PurchaseMapper purchaseMapper, ProfileRepository profileRepository, Supplier supplier2, TelemetryProvider telemetryProvider) {
        return new IapRepository(billingResponseParser, coroutineDispatchers, supplier, mpfFragment, factory, billingStatusMapper, productDetailsMapper, purchaseMapper, profileRepository, supplier2, telemetryProvider);
    }

    @Override
    public IapRepository get() {
        // Every provider is consulted on each call, and a new IapRepository is constructed each
        // time; this factory caches nothing.
        return createComponent((BillingResponseParser) this.billingResponseParserProvider.get(), (CoroutineDispatchers) this.coroutineDispatchersProvider.get(), ProviderUtils.asSupplier(this.supplierProvider), (MpfFragment) this.mpfFragmentProvider.get(), (BillingCallback.Factory) this.billingCallbackFactoryProvider.get(), (BillingStatusMapper) this.billingStatusMapperProvider.get(), (ProductDetailsMapper) this.productDetailsMapperProvider.get(), (PurchaseMapper) this.purchaseMapperProvider.get(), (ProfileRepository) this.profileRepositoryProvider.get(), ProviderUtils.asSupplier(this.secondSupplierProvider), (TelemetryProvider) this.telemetryProviderProvider.get());
    }
}
