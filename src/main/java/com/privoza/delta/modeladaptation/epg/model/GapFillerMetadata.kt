/*
 * Tells whether an empty slot should be added and its span; none means no slot, span 0.
 */
package com.privoza.delta.modeladaptation.epg.model

data class GapFillerMetadata(val shouldAddEmptySlot: Boolean, val span: Int) {
    companion object {
        val none = GapFillerMetadata(false, 0)
    }
}
