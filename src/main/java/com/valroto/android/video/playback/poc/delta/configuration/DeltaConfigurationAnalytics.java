/*
 * Groups the Conviva and Nielsen DAR analytics settings into one ConfigurationInterface object.
 * The constructor stores whatever references it receives, null included, in public fields.
 */
package com.valroto.android.video.playback.poc.delta.configuration;

import com.valroto.android.video.playback.poc.configuration.ConfigurationInterface;
import com.valroto.android.video.playback.poc.configuration.ConvivaAnalyticsConfiguration;

@SuppressWarnings({"CanBeFinal", "unused"})
public class DeltaConfigurationAnalytics implements ConfigurationInterface {
    public ConvivaAnalyticsConfiguration Conviva;
    public DeltaConfigurationNielsenDAR NielsenDAR;

    public DeltaConfigurationAnalytics(ConvivaAnalyticsConfiguration conviva, DeltaConfigurationNielsenDAR nielsen) {
        Conviva = conviva;
        NielsenDAR = nielsen;
    }
}
