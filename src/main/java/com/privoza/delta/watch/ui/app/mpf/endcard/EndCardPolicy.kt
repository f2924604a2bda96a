/*
 * Drives the end-card view from the view model's stream of rendering states. apply finds the view
 * once, subscribes on the main thread, and returns a disposable that ends the subscription. Each
 * state either shows and binds the card, hides it, or hides it and asks the video session to play
 * the next item.
 */
package com.privoza.delta.watch.ui.app.mpf.endcard

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.privoza.delta.common.policies.Policy
import com.privoza.delta.watch.ui.app.mpf.endcard.EndCardRendering.Enabled
import com.privoza.delta.watch.ui.app.mpf.endcard.EndCardRendering.Hidden
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import extensions.addTo
import playback.VideoSessionInteractor
import resources.R
import result.Status
import app.mpf.di.MpfWatchViewModel

internal class EndCardPolicy(
  private val activity: AppCompatActivity,
  private val viewModel: MpfWatchViewModel,
  private val videoSessionInteractor: VideoSessionInteractor) : Policy {

  override fun apply(): Disposable {
    // Looked up once per apply call, and the same view is reused for every later state.
    val endCardView = activity.findViewById<MpfEndCardView>(R.id.endCardView)
    val composite = CompositeDisposable()
    // Disposing the returned outer composite also disposes the inner one, which holds the
    // subscription.
    return CompositeDisposable(
      composite,
      viewModel.endCardRenderingStates
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
          if (it is Status.SuccessStatus) {
            val rendering = it.value
            if (rendering is Enabled) {
              if (rendering.playUpNext) {
                // Start the next entitled video instead of showing the card
                endCardView.visibility = View.GONE
                // With no qualifying up-next item, the card stays hidden and nothing starts
                // playing.
                rendering.videoItem?.also {
                  videoSessionInteractor.requestPlayback(it)
                }
              } else {
                endCardView.visibility = View.VISIBLE
                endCardView.rendering = rendering
              }
            } else if (rendering is Hidden) {
              endCardView.visibility = View.GONE
            }
          } else {
            // Any status other than SuccessStatus hides the card.
            endCardView.visibility = View.GONE
          }
        }.addTo(composite)
    )
  }
}
