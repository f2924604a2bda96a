/*
 * Holds identifying and playback metadata for one video item. EMPTY fills every string field with
 * an empty string and isAudioOnly with false, never null. Data-class equality compares all five
 * fields.
 */
package video.domain

data class DomainVideoItemMeta(
    val id: String,
    val playerScreenUrl: String?,
    val isAudioOnly: Boolean,
    val network: String?,
    val freewheelSiteSection: String?
) {
    companion object {
        val EMPTY = DomainVideoItemMeta("", "", false, "", "")
    }
}
