/*
 * Marker type with no members, implemented by sources of cast events.
 */
package com.privoza.delta.videoplayer.mpf.cast

interface CastEventSource
