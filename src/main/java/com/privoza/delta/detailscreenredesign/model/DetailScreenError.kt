/*
 * Immutable error value holding a title, a message and a dialog flag, defaulting to empty strings
 * and false.
 */
package com.privoza.delta.detailscreenredesign.model

data class DetailScreenError(val title: String = "", val msg: String = "", val isDialog: Boolean = false)
