package com.briridor.virtuososdk.internal.impl.manifeststream

/**
 * Where the parsing of a stream item stands.
 */
enum class StreamItemProcessingStatus {
    Continuing,
    ParseComplete
}
