/*
 * Settings for the content service: phone and tablet API keys, a base URL, a live URL and a live
 * asset info URL. The constructor assigns its five String arguments in the order given, so a
 * swapped pair still compiles but sets the wrong field.
 */
package com.valroto.android.video.playback.poc.delta.configuration;

import com.valroto.android.video.playback.poc.configuration.ConfigurationInterface;

@SuppressWarnings({"CanBeFinal", "unused"})
public class DeltaConfigurationContent implements ConfigurationInterface {
    public String ApiKey;
    public String TabletApiKey;
    public String BaseUrl;
    public String LiveUrl;
    public String LiveAssetInfoUrl;

    public DeltaConfigurationContent(String apiKey,
                                     String tabletApiKey,
                                     String baseUrl,
                                     String liveUrl,
                                     String liveAssetInfoUrl) {
        ApiKey = apiKey;
        TabletApiKey = tabletApiKey;
        BaseUrl = baseUrl;
        LiveUrl = liveUrl;
        LiveAssetInfoUrl = liveAssetInfoUrl;
    }
}
