/*
 * Extends AppComponent with a builder that receives ten module instances through chained with*
 * calls and then produces the component with build(). Parameter types differ from the method
 * names. withDataModule takes the JsonConverters instance that GsonFactory, MoshiFactory and
 * StoreFactory use. withNetworkConfigModule takes the HttpClientFactory that OkHttpClientFactory
 * calls.
 */
package app.di6;

import apikey.ApiKeyModule;

import app.di.ContextBridge;

import com.privoza.delta.build.BuildConfigProvider;

import com.privoza.delta.common.EnvironmentSettings;
import com.privoza.delta.inject.ComponentBase;

import deeplink.DeepLinkSource;

import app.features.FlagListener;

import app.analytics3.ProfileClient;

public interface AppComponentRoot extends AppComponent {
  interface ComponentBuilder {
    ComponentBuilder withDataModule(JsonConverters module);

    ComponentBuilder withAnalyticsModule(BuildConfigProvider module);

    ComponentBuilder withNetworkModule(ContextBridge module);

    ComponentBuilder withLocationModule(ApiKeyModule module);

    ComponentBuilder withFlagModule(EnvironmentSettings module);

    ComponentBuilder withNetworkConfigModule(HttpClientFactory module);

    ComponentBuilder withAuthModule(ProfileClient module);

    ComponentBuilder withInjectModule(ComponentBase module);

    ComponentBuilder withImageModule(DeepLinkSource module);

    ComponentBuilder withStorageModule(FlagListener module);

    /**
     * Call this after the with* methods; each of those returns the builder so the calls can chain.
     */
    AppComponentRoot build();
  }
}
