/*
 * Holds app-wide settings: URLs for the config, logos and strings, an environment name, and two
 * raw JSONObject maps. There is no explicit constructor, so every field starts null until it is
 * assigned.
 */
package com.valroto.android.video.playback.poc.delta.configuration;

import com.valroto.android.video.playback.poc.configuration.ConfigurationInterface;

import org.json.JSONObject;

@SuppressWarnings({"CanBeFinal", "unused"})
public class DeltaConfigurationApp implements ConfigurationInterface {
    public String ConfigUrl;
    public String Environment;
    public String NetworkLogoUrl;
    public String AffilateLogoUrl;
    public String StringsUrl;

    public JSONObject EntitlementMapping;
    public JSONObject NetworkLogoMapping;
}
