/*
 * Immutable pairing of a show code with whether it is added; both values are required.
 */
package com.privoza.delta.detailscreenredesign.model

data class ReminderEventItem(val showCode: String, val isAdded: Boolean)
