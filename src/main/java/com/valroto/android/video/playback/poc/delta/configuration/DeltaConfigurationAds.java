/*
 * Ad settings value object: a grace period in seconds, boxed so that it may be null, plus optional
 * environment and debug parameter strings. The constructor sets all three once, and they are read
 * through public fields.
 */
package com.valroto.android.video.playback.poc.delta.configuration;

import androidx.annotation.Nullable;

import com.valroto.android.video.playback.poc.configuration.ConfigurationInterface;

public class DeltaConfigurationAds implements ConfigurationInterface {

    public Integer AdGracePeriodInSeconds;

    @Nullable
    public String Environment;

    @Nullable
    public String DebugParameter;

    public DeltaConfigurationAds(Integer adGracePeriodInSeconds, @Nullable String environment, @Nullable String debugParameter) {
        AdGracePeriodInSeconds = adGracePeriodInSeconds;
        Environment = environment;
        DebugParameter = debugParameter;
    }
}
