/*
 * Supplies the player's PlayerErrorProvider. An instance holds a PlayerModule plus providers for
 * the network error parser and the error mapper, and get() resolves both and passes them to the
 * module's provideErrorProvider. The static provideHandler does the same with values that are
 * already resolved, and it throws NullPointerException on a null result. Nothing is cached here;
 * PlayerComponent wraps this factory in DoubleCheck so that one instance is shared.
 */
package app.player.di;

import com.privoza.delta.network.model.shared.item.converters.PlayerNetworkErrorParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NetworkErrorHandlerFactory implements Factory {
    private final PlayerModule module;

    private final Provider parserProvider;

    private final Provider errorMapperProvider;

    public NetworkErrorHandlerFactory(PlayerModule playerModule, Provider playerNetworkErrorParser, Provider errorMapper) {
        this.module = playerModule;
        this.parserProvider = playerNetworkErrorParser;
        this.errorMapperProvider = errorMapper;
    }

    public static NetworkErrorHandlerFactory create(PlayerModule playerModule, Provider parserProvider, Provider errorMapperProvider) {
        return new NetworkErrorHandlerFactory(playerModule, parserProvider, errorMapperProvider);
    }

    public static playererror.PlayerErrorProvider provideHandler(PlayerModule playerModule, PlayerNetworkErrorParser playerNetworkErrorParser, playererror.PlayerErrorMapper errorMapper) {
        return (playererror.PlayerErrorProvider) Preconditions.checkNotNullFromProvides(playerModule.provideErrorProvider(playerNetworkErrorParser, errorMapper));
    }

    @Override
    public playererror.PlayerErrorProvider get() {
        // Both providers are resolved again on every call, before the module runs.
        return provideHandler(module, (PlayerNetworkErrorParser) parserProvider.get(), (playererror.PlayerErrorMapper) errorMapperProvider.get());
    }
}
