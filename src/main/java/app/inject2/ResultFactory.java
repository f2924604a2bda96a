package app.inject2;

import collection.ui.Factory;
import flags.FeatureFlagRepository;

/**
 * Factory that gets a FeatureFlagRepository from the provider and wraps it in a new
 * FlagValueResolver on every call.
 */
public final class ResultFactory implements Factory {
    private final inject.Provider2 provider;

    public ResultFactory(inject.Provider2 provider) {
        this.provider = provider;
    }

    @Override
    public FlagValueResolver get() {
        return wrap((FeatureFlagRepository) provider.get());
    }

    public static ResultFactory create(inject.Provider2 provider) {
        return new ResultFactory(provider);
    }

    public static FlagValueResolver wrap(FeatureFlagRepository repository) {
        return new FlagValueResolver(repository);
    }
}
