package com.briridor.virtuososdk.internal.impl.manifeststream

/**
 * The kind of playlist a stream item holds.
 */
enum class ManifestType {
    ManifestTypeMaster,
    ManifestTypeBitrate,
    ManifestTypeAudio,
    ManifestTypeSubtitles,
    ManifestTypeCC
}
