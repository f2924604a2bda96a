package app.analytics3;

import app.di5.Supplier;

import factory.Provider2;
import factory.ProviderUtils;

/**
 * Builds a ProfileIdentificationObserver from four Supplier providers.
 */
public final class PlayerSessionFactory implements Provider2<ProfileIdentificationObserver> {

    private final inject.Provider2<Supplier> firstProvider;
    private final inject.Provider2<Supplier> secondProvider;
    private final inject.Provider2<Supplier> thirdProvider;
    private final inject.Provider2<Supplier> fourthProvider;

    public PlayerSessionFactory(inject.Provider2<Supplier> p1, inject.Provider2<Supplier> p2, inject.Provider2<Supplier> p3, inject.Provider2<Supplier> p4) {
        this.firstProvider = p1;
        this.secondProvider = p2;
        this.thirdProvider = p3;
        this.fourthProvider = p4;
    }

    public static PlayerSessionFactory create(inject.Provider2<Supplier> p1, inject.Provider2<Supplier> p2, inject.Provider2<Supplier> p3, inject.Provider2<Supplier> p4) {
        return new PlayerSessionFactory(p1, p2, p3, p4);
    }

    public static ProfileIdentificationObserver provideInstance(Supplier p1, Supplier p2, Supplier p3, Supplier p4) {
        return new ProfileIdentificationObserver(p1, p2, p3, p4);
    }

    @Override
    public ProfileIdentificationObserver get() {
        // None of the four providers is resolved here. Each is wrapped, and they are passed in
        // field order, first to fourth.
        return provideInstance(ProviderUtils.asSupplier(firstProvider), ProviderUtils.asSupplier(secondProvider), ProviderUtils.asSupplier(thirdProvider), ProviderUtils.asSupplier(fourthProvider));
    }
}
