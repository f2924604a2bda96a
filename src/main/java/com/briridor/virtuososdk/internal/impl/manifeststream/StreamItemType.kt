package com.briridor.virtuososdk.internal.impl.manifeststream

/**
 * Whether a stream item is the manifest the asset was created with or one it refers to.
 */
enum class StreamItemType {
    MainManifest,
    SubManifest
}
