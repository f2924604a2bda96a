/*
 * Shows, hides or skips the end card based on the view model's end card status. When the policy is
 * applied, it finds the end card view in the activity and subscribes to the status on the main
 * thread. Each emission either shows the view with its rendering, hides it, or hides it and asks
 * the video session to play the next video.
 */
package com.privoza.delta.watch.ui.app.mpf.endcard

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.privoza.delta.common.model.Status
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor
import com.privoza.delta.watch.R
import com.privoza.delta.watch.ui.app.mpf.MpfWatchViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

class MpfEndCardPresenter @Inject constructor(
    private val activity: AppCompatActivity,
    private val viewModel: MpfWatchViewModel,
    private val videoSessionInteractor: VideoSessionInteractor
) : Policy {

    /**
     * The returned composite wraps the inner one that holds the single subscription, so disposing
     * it stops all end card updates.
     */
    override fun apply(): Disposable = activity.findViewById<MpfEndCardView>(R.id.endCardView).let { view ->
        CompositeDisposable().let { disposables ->
            CompositeDisposable(
                disposables,
                viewModel.endCard
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { status ->
                        if (status is Status.Success) {
                            val rendering = status.model
                            if (rendering is MpfEndCardRendering.Enabled) {
                                // Auto-play skips the end card and starts the next video directly
                                if (rendering.playUpNext) {
                                    // The card stays hidden on auto-play even when nextVideo is
                                    // null; in that case no playback is requested.
                                    view.visibility = View.GONE
                                    rendering.nextVideo?.let {
                                        videoSessionInteractor.requestPlayback(it)
                                    }
                                } else {
                                    // The view only gets a new rendering here, so a hidden or
                                    // auto-playing card keeps whatever rendering it last had.
                                    view.visibility = View.VISIBLE
                                    view.rendering = rendering
                                }
                            } else if (rendering is MpfEndCardRendering.Disabled) {
                                // Disabled hides the card without touching its rendering or
                                // requesting playback.
                                view.visibility = View.GONE
                            }
                        } else {
                            // Any status other than Success hides the card.
                            view.visibility = View.GONE
                        }
                    }.addTo(disposables)
            )
        }
    }
}
