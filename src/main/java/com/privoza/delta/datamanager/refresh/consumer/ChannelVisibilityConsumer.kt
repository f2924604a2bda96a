/*
 * Tracks which channel ids are visible. While consuming, each id set pushed into the subject
 * replaces the stored list on an IO thread, and lookups check ids against that list. The subject
 * does not replay, so sets pushed before startConsuming are lost. The lock guards the list between
 * the IO thread and callers.
 */
package com.privoza.delta.datamanager.refresh.consumer

import com.privoza.delta.common.util.dispose
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import timber.log.Timber

private const val ID_SEPARATOR = "/"

class ChannelVisibilityConsumer {

    private var consumerDisposable: Disposable? = null
    private val subject: PublishSubject<Set<String>> = PublishSubject.create<Set<String>>()
    private val channelIdsForVisibleChannels: ArrayList<String> = ArrayList()
    private val lock = Any()

    fun getConsumerSubject(): Subject<Set<String>> {
        return subject
    }

    fun isChannelVisibleToTheUser(channelId: String?): ChannelVisibility {
        return if (channelId == null) {
            ChannelVisibility(channelId, false)
        } else {
            synchronized(lock) {
                if (channelId.trim().isEmpty()) ChannelVisibility(channelId, false)
                // Keeps only the text after the last slash, so "a/b/c1" gives "c1". An id with no
                // slash is used whole, since lastIndexOf returns -1.
                val channelUuid = channelId.substring(channelId.lastIndexOf(ID_SEPARATOR) + 1, channelId.length)
                ChannelVisibility(channelUuid, channelIdsForVisibleChannels.contains(channelUuid))
            }
        }
    }

    fun startConsuming() {
        // Drops any earlier subscription, so repeated calls do not stack subscribers.
        consumerDisposable.dispose()
        consumerDisposable = subject.observeOn(Schedulers.io())
            .subscribe({ channelIdList ->
                synchronized(lock) {
                    channelIdsForVisibleChannels.clear()
                    channelIdsForVisibleChannels.addAll(channelIdList)
                }
            }, { exception ->
                Timber.e(exception, "Caught when attempting to startConsuming channel ids.")
            })
    }

    fun stopConsuming() {
        consumerDisposable.dispose()
    }
}
