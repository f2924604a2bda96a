/*
 * Listens to the player's content ticks and credits viewed seconds to the review-prompt interactor
 * for every tick received. Counting continues for as long as the Disposable returned by apply
 * stays undisposed.
 */
package com.privoza.delta.watch.ui.appreviewprompt

import com.privoza.delta.common.appreviewprompt.ReviewPromptInteractor
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.videoplayer.mpf.FoxPlayerEventSource
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

/**
 * Periodically register user tick content viewed time, to later show app review prompt
 * */
class ReviewPromptContentTickPolicy @Inject constructor(
    private val eventSource: FoxPlayerEventSource,
    private val reviewPromptInteractor: ReviewPromptInteractor
) : Policy{

    private val TAG = "ReviewPromptContentTickPolicy"

    override fun apply(): Disposable {
        Timber.tag(TAG).d("apply")
        // The tick's payload is only logged. TimeUnit turns the fixed 10000 ms into 10, so every
        // tick adds exactly 10 seconds.
        return eventSource.onPlayerContentTick().subscribe {
            Timber.tag(TAG).d("onPlayerContentTick: $it")
            reviewPromptInteractor.addSecondsContentViewed(
                TimeUnit.MILLISECONDS.toSeconds(
                    10000L
                ).toInt()
            )
        }
    }
}
