/*
 * Cast settings made of an id and a server string, both set by the constructor and read through
 * public fields.
 */
package com.valroto.android.video.playback.poc.delta.configuration;

import com.valroto.android.video.playback.poc.configuration.ConfigurationInterface;

@SuppressWarnings({"CanBeFinal", "unused"})
public class DeltaConfigurationChromeCast implements ConfigurationInterface {
    public String Id;
    public String Server;

    public DeltaConfigurationChromeCast(String id, String server) {
        Id = id;
        Server = server;
    }
}
