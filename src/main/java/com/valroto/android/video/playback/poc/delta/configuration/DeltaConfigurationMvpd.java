/*
 * MVPD settings: an API key, a base URL, a whitelist URL and a mapping string, plus a TorleRio
 * object built from JSON. The constructor serialises the given JSONObject to text and lets Gson
 * parse that text into TorleRio. Gson ignores keys that match no field, and any field whose key is
 * absent stays null, as do isEnabled, daily and oneTime when the JSON is empty.
 */
package com.valroto.android.video.playback.poc.delta.configuration;

import com.valroto.android.video.playback.poc.configuration.ConfigurationInterface;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.Instrumented;

import org.json.JSONObject;

@SuppressWarnings({"CanBeFinal", "unused"})
@Instrumented
public class DeltaConfigurationMvpd implements ConfigurationInterface {
    public String ApiKey;
    public String BaseUrl;
    public String WhitelistUrl;
    public String MvpdMapping;
    public TorleRio TorleRio;

    public DeltaConfigurationMvpd(String apiKey,
                                  String baseUrl,
                                  String whitelistUrl,
                                  String mapping,
                                  JSONObject torleRio) {
        ApiKey = apiKey;
        BaseUrl = baseUrl;
        WhitelistUrl = whitelistUrl;
        MvpdMapping = mapping;
        Gson gson = new Gson();
        // torleRio must be non-null, or toString throws; Gson maps its keys onto the
        // TorleRio fields by name.
        TorleRio = gson.fromJson(torleRio.toString(), TorleRio.class);
    }
}
