/*
 * Keeps pod counters for analytics. eventFired must see each VideoEvent in order to advance the
 * content pod, ad pod and ad position, which callers read directly or, for content pods, as the
 * comma-joined list from getContentPodIds.
 */
package com.valroto.android.video.player.listener.segment

import com.valroto.android.video.player.listener.segment.VideoEvent.AD_BREAK_COMPLETED
import com.valroto.android.video.player.listener.segment.VideoEvent.AD_BREAK_STARTED
import com.valroto.android.video.player.listener.segment.VideoEvent.AD_COMPLETED
import com.valroto.android.video.player.listener.segment.VideoEvent.CONTENT_COMPLETED

data class PodIdManager(
    var contentPodId: Int = 1,
    var adPodId: Int = 1,
    var adPosition: Int = 1
) {
    /**
     * Seeded with the constructor's contentPodId. Being a body property, it is left out of the
     * data class's equals and copy.
     */
    private val contentPodIdList = mutableListOf<Int>(contentPodId)
    private var previousContentPodId = -1

    fun getContentPodIds(): String = contentPodIdList.joinToString()

    fun eventFired(event: VideoEvent) {
        when (event) {
            CONTENT_COMPLETED -> {
                contentPodId++
                contentPodIdList.add(contentPodId)
            }
            AD_BREAK_STARTED -> {
                // A break start with no content completion since the previous break start opens a
                // new content pod. From 1, the first AD_BREAK_STARTED only records 1 and a second
                // one moves to 2, so the list reads "1, 2".
                if (previousContentPodId == contentPodId) {
                    contentPodId++
                    contentPodIdList.add(contentPodId)
                }
                previousContentPodId = contentPodId
            }
            AD_COMPLETED -> {
                adPosition++
            }
            AD_BREAK_COMPLETED -> {
                // adPosition counts the ads within a break, so it restarts at 1 for the next pod.
                adPodId++
                adPosition = 1
            }
            else -> {}
        }
    }
}
