/*
 * Declares a single top-level string constant for the embedded host prefix.
 */
package com.privoza.delta.videoplayer.googlecast.repository

const val embeddedHostPrefix = "FOXNOW Android Chromecast"
