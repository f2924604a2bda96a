/*
 * Builds an EpgRepository for the dependency graph from five providers held at construction. On
 * each get(), the API client, Application and Clock2 providers are resolved at once. The two
 * dispatcher providers are instead handed on through ProviderUtils.asSupplier rather than being
 * resolved here. Each get() call constructs a new EpgRepository, and nothing is cached in this
 * factory.
 */
package app.epg5;

import android.app.Application;

import com.valroto.android.velsavio.epg.api.client.VelsaVioEpgApiInterface;

import app.di5.Supplier;
import app.epg.items.Clock2;

import javax.inject.Provider;
import provider.ProviderUtils;
import dagger.internal.Factory;

public final class EpgApiProvider implements Factory<EpgRepository> {
    public static EpgApiProvider create(
            Provider<VelsaVioEpgApiInterface> apiClientProvider,
            Provider<Application> applicationProvider,
            Provider<Clock2> settingsProvider,
            Provider ioDispatcher,
            Provider mainDispatcher
    ) {
        return new EpgApiProvider(apiClientProvider, applicationProvider, settingsProvider, ioDispatcher, mainDispatcher);
    }

    /**
     * Static so the repository can be built from ready values without a factory instance. The
     * argument order must match the EpgRepository constructor.
     */
    public static EpgRepository createVelsaVioClient(
            VelsaVioEpgApiInterface apiClientProvider,
            Application applicationProvider,
            Clock2 settingsProvider,
            Supplier ioDispatcher,
            Supplier mainDispatcher
    ) {
        return new EpgRepository(apiClientProvider, applicationProvider, settingsProvider, ioDispatcher, mainDispatcher);
    }

    @Override
    public EpgRepository get() {
        return createVelsaVioClient(apiClientProvider.get(), applicationProvider.get(), settingsProvider.get(), ProviderUtils.asSupplier(ioDispatcher), ProviderUtils.asSupplier(mainDispatcher));
    }

    private final Provider<VelsaVioEpgApiInterface> apiClientProvider;
    private final Provider<Application> applicationProvider;
    private final Provider<Clock2> settingsProvider;
    /**
     * Raw Provider type: no element type is declared for the two dispatchers, so nothing here
     * checks what they supply.
     */
    private final Provider ioDispatcher;
    private final Provider mainDispatcher;

    public EpgApiProvider(
            Provider<VelsaVioEpgApiInterface> apiClientProvider,
            Provider<Application> applicationProvider,
            Provider<Clock2> settingsProvider,
            Provider ioDispatcher,
            Provider mainDispatcher
    ) {
        this.apiClientProvider = apiClientProvider;
        this.applicationProvider = applicationProvider;
        this.settingsProvider = settingsProvider;
        this.ioDispatcher = ioDispatcher;
        this.mainDispatcher = mainDispatcher;
    }
}
