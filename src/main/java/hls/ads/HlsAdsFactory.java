package hls.ads;

import com.briridor.virtuososdk.manifestparsing.ManifestParseManager_Factory;

import javax.inject.Provider;

/**
 * Dagger factory of the HLS/MPD manifest parse manager (manifestparsing.ManifestParseManager) that the
 * injector's parse controller runs. The providers come in the order of the manager's constructor:
 * context, authority, settings, asset store, ad handler and event store; the factory is the manager's
 * own ManifestParseManager_Factory.
 */
public final class HlsAdsFactory {
    private HlsAdsFactory() {
    }

    public static ManifestParseManager_Factory create(Provider context, Provider authority, Provider settings,
            Provider assetStore, Provider adHandler, Provider eventStore) {
        return ManifestParseManager_Factory.create(context, authority, settings, assetStore, adHandler, eventStore);
    }
}
