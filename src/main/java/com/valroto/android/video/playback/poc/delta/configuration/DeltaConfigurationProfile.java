/*
 * Settings for the profile service: phone and tablet API keys, a base URL, and login and logout
 * URLs. The constructor copies its five Strings into public fields in parameter order, with no
 * null checks, so swapped arguments compile but fill the wrong fields.
 */
package com.valroto.android.video.playback.poc.delta.configuration;

import com.valroto.android.video.playback.poc.configuration.ConfigurationInterface;

@SuppressWarnings({"CanBeFinal", "unused"})
public class DeltaConfigurationProfile implements ConfigurationInterface {
    public String ApiKey;
    public String TabletApiKey;
    public String BaseUrl;
    public String LoginUrl;
    public String LogoutUrl;

    public DeltaConfigurationProfile(String apiKey,
                                  String tabletApiKey,
                                  String baseUrl,
                                  String loginUrl,
                                  String logoutUrl) {
        ApiKey = apiKey;
        TabletApiKey = tabletApiKey;
        BaseUrl = baseUrl;
        LoginUrl = loginUrl;
        LogoutUrl = logoutUrl;
    }
}
