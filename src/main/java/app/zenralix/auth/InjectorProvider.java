/*
 * Builds MvpdSelectionViewModel instances from nine injected providers. The constructor and the
 * static of factory only store the providers. Each get call adapts every provider with
 * ProviderUtils.asSupplier and passes the nine suppliers, in declaration order, to createInjector.
 * createInjector constructs a new view model on every call, so the caller gets a fresh instance
 * each time.
 */
package app.zenralix.auth;

import binding.BindingFactory;
import provider.ProviderUtils;
import app.di5.Supplier;
import javax.inject.Provider;

public final class InjectorProvider implements BindingFactory {

    /**
     * The nine providers are positional: the first field feeds the view model's first constructor
     * argument, and so on through the ninth. Reordering these fields or the constructor parameters
     * silently rewires dependencies.
     */
    private final Provider firstProvider;
    private final Provider secondProvider;
    private final Provider thirdProvider;
    private final Provider fourthProvider;
    private final Provider fifthProvider;
    private final Provider sixthProvider;
    private final Provider seventhProvider;
    private final Provider eighthProvider;
    private final Provider ninthProvider;

    public InjectorProvider(Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider, Provider fifthProvider, Provider sixthProvider, Provider seventhProvider, Provider eighthProvider, Provider ninthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
        this.eighthProvider = eighthProvider;
        this.ninthProvider = ninthProvider;
    }

    /**
     * Static factory equivalent to the constructor. It keeps the same argument order.
     */
    public static InjectorProvider of(Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider, Provider fifthProvider, Provider sixthProvider, Provider seventhProvider, Provider eighthProvider, Provider ninthProvider) {
        return new InjectorProvider(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider, eighthProvider, ninthProvider);
    }

    /**
     * Builds one view model directly from suppliers, bypassing the provider fields. It can be
     * called without an InjectorProvider instance.
     */
    public static MvpdSelectionViewModel createInjector(Supplier firstSupplier, Supplier secondSupplier, Supplier thirdSupplier, Supplier fourthSupplier, Supplier fifthSupplier, Supplier sixthSupplier, Supplier seventhSupplier, Supplier eighthSupplier, Supplier ninthSupplier) {
        return new MvpdSelectionViewModel(firstSupplier, secondSupplier, thirdSupplier, fourthSupplier, fifthSupplier, sixthSupplier, seventhSupplier, eighthSupplier, ninthSupplier);
    }

    @Override
    public MvpdSelectionViewModel get() {
        // No caching is done here. Repeated calls each build a separate MvpdSelectionViewModel
        // over the same nine providers.
        return createInjector(ProviderUtils.asSupplier(firstProvider), ProviderUtils.asSupplier(secondProvider), ProviderUtils.asSupplier(thirdProvider), ProviderUtils.asSupplier(fourthProvider), ProviderUtils.asSupplier(fifthProvider), ProviderUtils.asSupplier(sixthProvider), ProviderUtils.asSupplier(seventhProvider), ProviderUtils.asSupplier(eighthProvider), ProviderUtils.asSupplier(ninthProvider));
    }
}
