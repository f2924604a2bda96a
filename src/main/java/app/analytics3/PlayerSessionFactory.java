/*
 * Dagger factory for ProfileIdentificationObserver: it stores four Supplier providers and, on each
 * get() call, converts every one with ProviderUtils.asSupplier and builds a new observer through
 * the static provideInstance.
 */
package app.analytics3;

import app.di5.Supplier;

import provider.ProviderUtils;
import dagger.internal.Factory;

public final class PlayerSessionFactory implements Factory<ProfileIdentificationObserver> {

    private final javax.inject.Provider<Supplier> firstProvider;
    private final javax.inject.Provider<Supplier> secondProvider;
    private final javax.inject.Provider<Supplier> thirdProvider;
    private final javax.inject.Provider<Supplier> fourthProvider;

    /**
     * The four providers share one type, so only position tells them apart. Swapping p1 to p4 here
     * or in get() would compile but would hand the observer its Suppliers in the wrong slots.
     */
    public PlayerSessionFactory(javax.inject.Provider<Supplier> p1, javax.inject.Provider<Supplier> p2, javax.inject.Provider<Supplier> p3, javax.inject.Provider<Supplier> p4) {
        this.firstProvider = p1;
        this.secondProvider = p2;
        this.thirdProvider = p3;
        this.fourthProvider = p4;
    }

    public static PlayerSessionFactory create(javax.inject.Provider<Supplier> p1, javax.inject.Provider<Supplier> p2, javax.inject.Provider<Supplier> p3, javax.inject.Provider<Supplier> p4) {
        return new PlayerSessionFactory(p1, p2, p3, p4);
    }

    public static ProfileIdentificationObserver provideInstance(Supplier p1, Supplier p2, Supplier p3, Supplier p4) {
        return new ProfileIdentificationObserver(p1, p2, p3, p4);
    }

    @Override
    public ProfileIdentificationObserver get() {
        // The conversion order, first to fourth, must match the observer constructor's parameter
        // order.
        return provideInstance(ProviderUtils.asSupplier(firstProvider), ProviderUtils.asSupplier(secondProvider), ProviderUtils.asSupplier(thirdProvider), ProviderUtils.asSupplier(fourthProvider));
    }
}
