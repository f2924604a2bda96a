/*
 * Immutable pair of flags, enabled and fromUser, both false by default.
 */
package com.privoza.delta.detailscreenredesign.model

data class ReminderEvent(val enabled: Boolean = false, val fromUser: Boolean = false)
