/*
 * Names player status values; the constants keep mixed casing, so any lookup by name must match it
 * exactly.
 */
package com.privoza.delta.videoplayer.googlecast.model.data

enum class PlayerStatus {
    unknown,
    adBreakStatus,
    metadataStatus,
    preloadStatus,
    queueStatus,
    sendingRemoteMediaRequest,
    playerStatusInfoReceived,
    mediaStart,
    mediaComplete,
    adInfo,
    AdPodStart,
    AdPodComplete,
    AdStart,
    AdComplete
}
