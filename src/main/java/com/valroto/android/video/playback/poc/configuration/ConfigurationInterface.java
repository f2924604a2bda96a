package com.valroto.android.video.playback.poc.configuration;

/**
 * Marker for the demo app's configuration sections.
 */
public interface ConfigurationInterface {
}
