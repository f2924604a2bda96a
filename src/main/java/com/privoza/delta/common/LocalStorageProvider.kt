/*
 * Interface exposing one read-write count for the audio-only tooltip.
 */
package com.privoza.delta.common

interface LocalStorageProvider {
    var audioOnlyTooltipDisplayCount: Int
}
