/*
 * Describes one ad pod by its raw slot type, name, start and end times and ad ids, and maps the
 * raw slot type to a SlotType enum whose values reuse the same string constants.
 */
package com.privoza.delta.analytics.data.video

data class AdPodMetrics(

    var slotType: String?,

    var name: String?,

    var startTime: Long,

    var endTime: Long,

    var adIds: List<String> = emptyList()
) {

    companion object {
        const val SLOT_TYPE_PREROLL = "preroll"
        const val SLOT_TYPE_MIDROLL = "midroll"
        const val SLOT_TYPE_POSTROLL = "postroll"
    }

    /**
     * Maps the raw slot type string to a [SlotType], falling back to [SlotType.UNKNOWN].
     */
    fun getSlotType(): SlotType {
        // Matching is exact and case-sensitive, so a null slotType or "Preroll" yields UNKNOWN.
        return when (slotType) {
            SLOT_TYPE_PREROLL -> SlotType.PREROLL
            SLOT_TYPE_MIDROLL -> SlotType.MIDROLL
            SLOT_TYPE_POSTROLL -> SlotType.POSTROLL
            else -> SlotType.UNKNOWN
        }
    }

    enum class SlotType(val value: String? = null) {
        PREROLL(SLOT_TYPE_PREROLL),
        MIDROLL(SLOT_TYPE_MIDROLL),
        POSTROLL(SLOT_TYPE_POSTROLL),
        UNKNOWN
    }
}
