package app.zenralix.auth;

import binding.BindingFactory;
import provider.ProviderUtils;
import app.di5.Supplier;
import provision.Provider2;

/**
 * Builds a new MvpdSelectionViewModel on every get(); nothing is cached, so each call yields a
 * distinct instance.
 */
public final class InjectorProvider implements BindingFactory {

    private final Provider2 firstProvider;
    private final Provider2 secondProvider;
    private final Provider2 thirdProvider;
    private final Provider2 fourthProvider;
    private final Provider2 fifthProvider;
    private final Provider2 sixthProvider;
    private final Provider2 seventhProvider;
    private final Provider2 eighthProvider;
    private final Provider2 ninthProvider;

    /**
     * The order of the nine providers is significant: each maps by position to the same slot in
     * the MvpdSelectionViewModel constructor.
     */
    public InjectorProvider(Provider2 firstProvider, Provider2 secondProvider, Provider2 thirdProvider, Provider2 fourthProvider, Provider2 fifthProvider, Provider2 sixthProvider, Provider2 seventhProvider, Provider2 eighthProvider, Provider2 ninthProvider) {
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

    public static InjectorProvider of(Provider2 firstProvider, Provider2 secondProvider, Provider2 thirdProvider, Provider2 fourthProvider, Provider2 fifthProvider, Provider2 sixthProvider, Provider2 seventhProvider, Provider2 eighthProvider, Provider2 ninthProvider) {
        return new InjectorProvider(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, seventhProvider, eighthProvider, ninthProvider);
    }

    /**
     * Arguments are passed through positionally, so swapping two suppliers of the same type would
     * compile but wire the wrong dependency.
     */
    public static MvpdSelectionViewModel createInjector(Supplier firstSupplier, Supplier secondSupplier, Supplier thirdSupplier, Supplier fourthSupplier, Supplier fifthSupplier, Supplier sixthSupplier, Supplier seventhSupplier, Supplier eighthSupplier, Supplier ninthSupplier) {
        return new MvpdSelectionViewModel(firstSupplier, secondSupplier, thirdSupplier, fourthSupplier, fifthSupplier, sixthSupplier, seventhSupplier, eighthSupplier, ninthSupplier);
    }

    @Override
    public MvpdSelectionViewModel get() {
        // Each provider is resolved at call time, in declaration order, and the results are handed
        // to createInjector.
        return createInjector(ProviderUtils.asSupplier(firstProvider), ProviderUtils.asSupplier(secondProvider), ProviderUtils.asSupplier(thirdProvider), ProviderUtils.asSupplier(fourthProvider), ProviderUtils.asSupplier(fifthProvider), ProviderUtils.asSupplier(sixthProvider), ProviderUtils.asSupplier(seventhProvider), ProviderUtils.asSupplier(eighthProvider), ProviderUtils.asSupplier(ninthProvider));
    }
}
