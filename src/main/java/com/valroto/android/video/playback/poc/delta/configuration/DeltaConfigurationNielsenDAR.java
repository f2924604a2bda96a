/*
 * Read-only Nielsen DAR settings, an app id and a frequency string, set once by the constructor
 * and exposed through getters.
 */
package com.valroto.android.video.playback.poc.delta.configuration;

public class DeltaConfigurationNielsenDAR {
    private String appId;
    private String frequency;

    public DeltaConfigurationNielsenDAR(String appId, String frequency) {
        this.appId = appId;
        this.frequency = frequency;
    }

    public String getAppId() {
        return appId;
    }

    public String getFrequency() {
        return frequency;
    }
}
