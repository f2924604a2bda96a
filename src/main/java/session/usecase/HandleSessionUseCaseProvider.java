/*
 * Dagger factory that builds a BaseEvent from a lazy wrapper around the repository provider.
 */
package session.usecase;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

public final class HandleSessionUseCaseProvider implements Factory {
    private final javax.inject.Provider repository;


    public HandleSessionUseCaseProvider(javax.inject.Provider repository) {
        this.repository = repository;
    }

    public static HandleSessionUseCaseProvider create(javax.inject.Provider repository) {
        return new HandleSessionUseCaseProvider(repository);
    }

    public static BaseEvent createUseCase(dagger.Lazy supplier) {
        return new BaseEvent(supplier);
    }

@Override
    public BaseEvent get() {
        // Each call makes a new BaseEvent and a new DoubleCheck Lazy. That Lazy queries the
        // repository provider only on its first get and caches the result.
        return createUseCase(DoubleCheck.lazy(repository));
    }
}
