/*
 * Counts content pods, ad pods and each ad's position within its pod from completed events, all
 * starting at 1 by default. contentPodIdList keeps every content pod id, so contentPodIds can
 * report them together as "1, 2, 3".
 */
package com.valroto.android.video.player.analytics.segment

data class PodIdManager(
    var contentPodId: Int = 1,
    var adPodId: Int = 1,
    var adPosition: Int = 1,
) {
    /**
     * Seeded with the constructor value and appended only by CONTENT_COMPLETED, so assigning
     * contentPodId directly does not add to it.
     */
    private val contentPodIdList: MutableList<Int> = mutableListOf(contentPodId)
    val contentPodIds: String
        get() {
            return contentPodIdList.joinToString()
        }

    fun eventFired(event: VideoEvent) {
        when (event) {
            VideoEvent.AD_BREAK_COMPLETED -> {
                adPodId++
                adPosition = 1 // have to reset position in current pod to 1
            }
            VideoEvent.CONTENT_COMPLETED -> {
                contentPodId++
                contentPodIdList.add(contentPodId)
            }
            VideoEvent.AD_COMPLETED -> adPosition++
            else -> {
                // expected, we only collect info for completed events
            }
        }
    }
}
