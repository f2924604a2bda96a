/*
 * Subclass of MediaHeartbeat that exposes its constructor delegate and config as properties and
 * otherwise inherits all behavior.
 */
package com.privoza.delta.analytics.reporter.video

import com.adobe.primetime.va.simple.MediaHeartbeat
import com.adobe.primetime.va.simple.MediaHeartbeatConfig

class MediaHeartbeatWrapper(val delegate: MediaHeartbeat.MediaHeartbeatDelegate, val config: MediaHeartbeatConfig) : MediaHeartbeat(delegate, config)
