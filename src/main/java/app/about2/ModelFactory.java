/*
 * Supplies HelpViewModel.Factory objects to the injection graph: get pulls a ConfigRepository from
 * the stored provider on each call and hands it to the static newModel, so every call yields a new
 * factory.
 */
package app.about2;

import config.ConfigRepository;

import javax.inject.Provider;

import app.about2.Factory;

public final class ModelFactory implements Factory<HelpViewModel.Factory> {
    private final Provider<ConfigRepository> configRepoProvider;

    public ModelFactory(Provider<ConfigRepository> configRepoProvider) {
        this.configRepoProvider = configRepoProvider;
    }

    public static ModelFactory create(Provider<ConfigRepository> configRepoProvider) {
        return new ModelFactory(configRepoProvider);
    }

    /**
     * Static form for callers that already hold a ConfigRepository; get also goes through here.
     */
    public static HelpViewModel.Factory newModel(ConfigRepository configRepo) {
        return new HelpViewModel.Factory(configRepo);
    }

    @Override
    public HelpViewModel.Factory get() {
        return newModel(configRepoProvider.get());
    }
}
