/*
 * Concurrency-monitoring settings: an application id, a default channel and a URL. The
 * constructor's first parameter, id, fills ApplicationId, and none of the three is checked for
 * null.
 */
package com.valroto.android.video.playback.poc.delta.configuration;

import com.valroto.android.video.playback.poc.configuration.ConfigurationInterface;

@SuppressWarnings({"CanBeFinal", "unused"})
public class DeltaConfigurationConcurrencyMonitoring implements ConfigurationInterface {
    public String ApplicationId;
    public String DefaultChannel;
    public String AdobeCMUrl;

    public DeltaConfigurationConcurrencyMonitoring(String id, String defaultChannel, String adobeCmUrl) {
        ApplicationId = id;
        DefaultChannel = defaultChannel;
        AdobeCMUrl = adobeCmUrl;
    }
}
