package com.valroto.android.video.playback.poc.configuration;

/**
 * The demo app's Conviva analytics section, held by DeltaConfigurationAnalytics; no caller reads
 * a member of it.
 */
public class ConvivaAnalyticsConfiguration {
}
