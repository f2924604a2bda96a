/*
 * Dagger factory that reads a FeatureFlagRepository from its provider on each get call and wraps
 * it in a new FlagValueResolver. The static wrap does the same for a repository already obtained.
 */
package app.inject2;

import dagger.internal.Factory;
import flags.FeatureFlagRepository;

public final class ResultFactory implements Factory {
    private final javax.inject.Provider provider;

    public ResultFactory(javax.inject.Provider provider) {
        this.provider = provider;
    }

    @Override
    public FlagValueResolver get() {
        return wrap((FeatureFlagRepository) provider.get());
    }

    public static ResultFactory create(javax.inject.Provider provider) {
        return new ResultFactory(provider);
    }

    public static FlagValueResolver wrap(FeatureFlagRepository repository) {
        return new FlagValueResolver(repository);
    }
}
