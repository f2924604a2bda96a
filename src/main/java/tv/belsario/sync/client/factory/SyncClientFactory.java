/*
 * Builds the SyncClient used for a device from its ClientConfig2. Most paths start from a base
 * client and pass it through buildClient, which stacks a ChannelAdapter, a SyncClientWrapper, an
 * optional PortraitInterstitialDecorator, an EventRoutingExtension and finally a
 * SyncClientAdapter, so the caller receives the outermost layer. Only the CHROMECAST config
 * consults the UI configuration for a Chromecast sync type, and only that type's GOOGLECAST choice
 * skips the stack. UiConfigManager is read on every call, so a change to its settings affects
 * clients created afterwards.
 */
package tv.belsario.sync.client.factory;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import tv.belsario.api.LayoutsConfig;
import tv.belsario.devices.core.config.model.ClientConfig2;
import tv.belsario.devices.core.sync.client.base.SyncClient;
import tv.belsario.devices.core.sync.client.wrappers.SyncClientDecorator;
import tv.belsario.devices.core.sync.client.wrappers.channel.ChannelAdapter;
import tv.belsario.devices.core.sync.client.wrappers.basic.SyncClientWrapper;
import tv.belsario.devices.core.sync.client.wrappers.interstitial.PortraitInterstitialDecorator;
import tv.belsario.devices.core.sync.client.wrappers.adapter.SyncClientAdapter;
import tv.belsario.event.routing.EventRoutingExtension;
import tv.belsario.devices.instance.model.DeviceInfo;
import tv.belsario.icons.cache.GuidImageUrlCache;
import tv.belsario.sync.client.googlecast.GCCustomChannelClient;
import tv.belsario.sync.client.googlecast.GoogleCastClient;
import tv.belsario.devices.core.sync.client.impl.googlecast.GoogleCastSyncClient;
import tv.belsario.sync.client.googlecast.HybridSyncClient;
import tv.belsario.sync.client.impl.DefaultSyncClient;
import tv.belsario.ui.config.UiConfigManager;
import tv.belsario.utils.Logger;

public class SyncClientFactory {

    public static final String TAG = "SyncClientFactory";

    public static final int SHORT_TIMEOUT_MS = 6000;
    public static final int MEDIUM_TIMEOUT_MS = 90000;
    public static final int LONG_TIMEOUT_MS = 120000;
    public static final int MAX_TIMEOUT_MS = 5 * 60000;
    private final static String PORTRAIT_INTERSTITIAL_FEATURE = "full_portrait_image_interstitial";

    @Retention(RetentionPolicy.SOURCE)
    public @interface SyncClientKind {
    }


    /**
     * The order of wrapping matters: each layer takes the previous one. The ChannelAdapter, built
     * with the config's channelConfig, sits closest to the raw client, and SyncClientAdapter is
     * outermost.
     */
    private static SyncClient buildClient(SyncClient client, DeviceInfo deviceInfo, ClientConfig2 clientConfig) {

        ChannelAdapter channelAdapter = new ChannelAdapter(client, clientConfig.channelConfig);
        SyncClientDecorator c = new SyncClientWrapper(channelAdapter);


        // The portrait decorator is added only when the configured interstitial type equals the
        // feature string exactly. Calling equals on the constant means a null type does not throw
        // and simply leaves the decorator out.
        String interstitialType = UiConfigManager.getInstance().getInterstitialType();
        if (PORTRAIT_INTERSTITIAL_FEATURE.equals(interstitialType)){
            GuidImageUrlCache cache = GuidImageUrlCache.getInstance();
            c = new PortraitInterstitialDecorator(c, cache);
        }
        EventRoutingExtension r = new EventRoutingExtension(c);

        SyncClient wrapper = new SyncClientAdapter(r);

        return wrapper;
    }

    /**
     * clientConfig must be non-null, since equals is called on it and buildClient reads its
     * channelConfig. Any config other than CHROMECAST gets a DefaultSyncClient inside the full
     * wrapper stack.
     */
    public static SyncClient create(DeviceInfo deviceInfo, ClientConfig2 clientConfig) {
        if (clientConfig.equals(ClientConfig2.CHROMECAST)) {
            return createForChromecastSyncType(deviceInfo, clientConfig);
        } else {
            DefaultSyncClient client = new DefaultSyncClient();
            return buildClient(client, deviceInfo, clientConfig);
        }
    }

    private static SyncClient createForChromecastSyncType(DeviceInfo deviceInfo, ClientConfig2 clientConfig) {
        // The Chromecast sync type comes from the UI configuration. Each comparison calls equals
        // on the enum constant, so a null type falls through to the final branch and yields a
        // DefaultSyncClient.
        LayoutsConfig.ChromecastSyncType chromecastSyncType = UiConfigManager.getInstance().getChromecastSyncType();
        SyncClient client = null;

        // The GOOGLECAST branch returns early. Its GoogleCastClient is wrapped only in
        // SyncClientAdapter and GoogleCastSyncClient, without the channel adapter, interstitial or
        // event-routing layers that buildClient adds.
        if (LayoutsConfig.ChromecastSyncType.GOOGLECAST.equals(chromecastSyncType)) {
            Logger.v(TAG, "Using GC ONLY client for Chromecast");
            GoogleCastClient gcClient = new GoogleCastClient();

            SyncClientAdapter w = new SyncClientAdapter(gcClient);

            client = new GoogleCastSyncClient(w);
            return client;

        } else if (LayoutsConfig.ChromecastSyncType.GOOGLECAST_CUSTOM_CHANNEL.equals(chromecastSyncType)) {
            Logger.v(TAG, "Using GC WITH CUSTOM CHANNEL client for Chromecast");
            client = new GCCustomChannelClient();
        } else if (LayoutsConfig.ChromecastSyncType.HYBRID.equals(chromecastSyncType)) {
            Logger.v(TAG, "Using HYBRID client for Chromecast");
            client = new HybridSyncClient();
        } else {
            Logger.v(TAG, "Using SYNC ONLY for Chromecast");
            client = new DefaultSyncClient();
        }

        // The custom-channel, hybrid and fallback clients all share the buildClient stack.
        return buildClient(client, deviceInfo, clientConfig);

    }
}
