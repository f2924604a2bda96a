/*
 * Carries the settings for the authentication flow: phone and tablet API keys, a base URL, and
 * endpoints for registration codes, auth checks, entitlements, MVPD logout, TorleRio and its
 * reset, the success page, JWT upgrade and user metadata.
 */
package com.valroto.android.video.playback.poc.delta.configuration;

import com.valroto.android.video.playback.poc.configuration.ConfigurationInterface;

@SuppressWarnings({"CanBeFinal", "unused"})
public class DeltaConfigurationAuthentication implements ConfigurationInterface {
    public String ApiKey;
    public String TabletApiKey;
    public String BaseUrl;
    public String AdobeRegCodeUrl;
    public String CheckAdobeAuthUrl;
    public String EntitlementsUrl;
    public String LogoutMvpdUrl;
    public String TorleRioUrl;
    public String TorleRioResetUrl;
    public String SuccessUrl;
    public String UpgradeJwtUrl;
    public String UserMetadataUrl;

    // The twelve arguments are copied into the public fields in exactly this order, with no null
    // checks. Because every parameter is a String, passing two of them in swapped order still
    // compiles but fills the wrong fields.
    public DeltaConfigurationAuthentication(
            String apiKey,
            String tabletApiKey,
            String baseUrl,
            String adobeRegCodeUrl,
            String checkAdobeAuthUrl,
            String entitlementsUrl,
            String logoutMvpdUrl,
            String torleRioUrl,
            String torleRioResetUrl,
            String successUrl,
            String upgradeJwtUrl,
            String userMetadataUrl) {
        ApiKey = apiKey;
        TabletApiKey = tabletApiKey;
        BaseUrl = baseUrl;
        AdobeRegCodeUrl = adobeRegCodeUrl;
        CheckAdobeAuthUrl = checkAdobeAuthUrl;
        EntitlementsUrl = entitlementsUrl;
        LogoutMvpdUrl = logoutMvpdUrl;
        TorleRioUrl = torleRioUrl;
        TorleRioResetUrl = torleRioResetUrl;
        SuccessUrl = successUrl;
        UpgradeJwtUrl = upgradeJwtUrl;
        UserMetadataUrl = userMetadataUrl;
    }
}
