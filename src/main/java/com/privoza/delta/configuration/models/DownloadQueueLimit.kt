/*
 * Queue limit switch; size is nullable even when enabled is true.
 */
package com.privoza.delta.configuration.models

data class DownloadQueueLimit(val enabled: Boolean, val size: Int?)
