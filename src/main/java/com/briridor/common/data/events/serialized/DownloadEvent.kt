package com.briridor.common.data.events.serialized

/**
 * Base of the custom download events. These carry their name, application state and bearer as
 * strings, and report a fixed numeric type that is not serialized.
 */
abstract class DownloadEvent {
    abstract val assetUuid: String?
    abstract val event: String
    abstract val custom: Boolean
    abstract val uuid: String
    abstract val timestamp: Long
    abstract val userId: String
    abstract val appState: String
    abstract val deviceType: String
    abstract val os: String
    abstract val eventType: Int
}
