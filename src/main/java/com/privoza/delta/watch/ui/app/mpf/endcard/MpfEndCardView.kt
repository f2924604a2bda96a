/*
 * A frame layout that inflates the end-card layout and binds a rendering to its texts, progress
 * bar and two images loaded through Coil. Setting rendering stores the value and binds it, and an
 * Enabled value also swaps in the close and play handlers that the two tap targets call. Each tap
 * is reported to ViewInstrumentation before the handler runs. The view can also hide itself, move
 * between parents and switch backgrounds for immersive mode.
 */
package com.privoza.delta.watch.ui.app.mpf.endcard

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import coil.imageLoader
import coil.request.ImageRequest
import coil.target.Target
import com.privoza.delta.watch.ui.app.mpf.endcard.MpfEndCardRendering.Enabled
import app.ui.instrumentation.ViewInstrumentation
import resources.R
import com.privoza.delta.watch.ui.app.mpf.MpfDismissibleView

internal class MpfEndCardView @JvmOverloads constructor(context: Context,
                                                        attrSet: AttributeSet? = null,
                                                        defStyle: Int = 0) : FrameLayout(context, attrSet, defStyle), MpfDismissibleView {

  // The layout has to be inflated before the views below are looked up
  init {
    inflate(context, R.layout.view_endcard, this)
  }

  private val container: ConstraintLayout = findViewById(R.id.endCardContainer)
  private val titleView: TextView = findViewById(R.id.endCardTitle)
  private val subtitleView: TextView = findViewById(R.id.endCardSubtitle)
  private val countdownView: TextView = findViewById(R.id.endCardCountdown)
  private val thumbnailView: ImageView = findViewById(R.id.endCardThumbnail)
  private val networkLogoView: ImageView = findViewById(R.id.endCardNetworkLogo)
  private val progressBar: ProgressBar = findViewById(R.id.endCardVideoProgressBookmark)
  private val closeButtonTapTarget: View = findViewById(R.id.endCardCloseButtonTapTarget)
  private val touchTarget: View = findViewById(R.id.endCardTouchTarget)
  private val divider: View = findViewById(R.id.endCardDivider)

  /**
   * These no-op defaults mean a tap that comes before any Enabled rendering does nothing.
   */
  private var onCloseEndCardClick: (MpfDismissibleView) -> Unit = NoOpCloseClick
  private var onStreamPlayClick: () -> Unit = NoOpPlayClick

  /**
   * This block comes after the property initializers, so the tap targets have already been found
   * when the listeners are attached.
   */
  init {
    closeButtonTapTarget.setOnClickListener {
      onCloseButtonClick(it)
    }
    touchTarget.setOnClickListener {
      onTouchTargetClick(it)
    }
  }

  /**
   * Only the visibility changes here. The bound content and handlers stay in place, so making the
   * view visible again shows the old card.
   */
  override fun dismiss() {
    visibility = GONE
  }

  /**
   * Every assignment rebinds, even when the value is the same, and this enqueues the image loads
   * again.
   */
  var rendering: MpfEndCardRendering? = null
    set(value) {
      field = value
      bindRendering(value)
    }

  /**
   * The move happens only when this view is a direct child of oldParent, since -1 means it is not.
   * Index 0 puts it first among the new parent's children, so with the default drawing order it is
   * drawn beneath them.
   */
  fun moveToParent(oldParent: ViewGroup, newParent: ViewGroup) {
    if (oldParent.indexOfChild(this) != -1) {
      oldParent.removeView(this)
      newParent.addView(this, 0)
    }
  }

  /**
   * Immersed mode hides the divider and uses the fullscreen background colour. Each call sets a
   * new ColorDrawable.
   */
  fun setImmersed(isImmersed: Boolean) {
    divider.visibility = if (isImmersed) GONE else VISIBLE
    if (isImmersed) {
      container.background = ColorDrawable(ContextCompat.getColor(context, R.color.end_card_fullscreen_bg))
    } else {
      container.background = ColorDrawable(ContextCompat.getColor(context, R.color.end_card_bg))
    }
  }

  private fun onCloseButtonClick(view: View) {
    ViewInstrumentation.onViewClick(view)
    dispatchCloseClick()
  }

  private fun onTouchTargetClick(view: View) {
    ViewInstrumentation.onViewClick(view)
    dispatchPlayClick()
  }

  private fun dispatchCloseClick() {
    onCloseEndCardClick(this)
  }

  private fun dispatchPlayClick() {
    onStreamPlayClick()
  }

  /**
   * A blank URL hides the logo. Otherwise the logo is shown at once while Coil loads straight into
   * the ImageView.
   */
  private fun loadNetworkLogo(url: String) {
    with(networkLogoView) {
      if (url.isNotBlank()) {
        context.imageLoader.enqueue(ImageRequest.Builder(context).data(url).target(this).build())
        visibility = View.VISIBLE
      } else {
        visibility = View.GONE
      }
    }
  }

  /**
   * Unlike the logo, a blank URL changes neither the thumbnail's visibility nor its current image.
   * The thumbnail view fills all three callback roles, so the gray placeholder, the gray error
   * fill and the loaded image all land on it.
   */
  private fun loadThumbnail(url: String) {
    with(thumbnailView) {
      if (url.isNotBlank()) {
        context.imageLoader.enqueue(ImageRequest.Builder(context)
            .data(url)
            .target(EndCardImageCallback(this, this, this))
            .build())
      }
    }
  }

  /**
   * Handlers are swapped only for Enabled; Disabled or null leaves the previous text, images and
   * handlers in place.
   */
  private fun bindRendering(rendering: MpfEndCardRendering?) {
    when (rendering) {
      is Enabled -> {
        ViewInstrumentation.setTextCharSequence(titleView, rendering.title)
        ViewInstrumentation.setTextCharSequence(subtitleView, rendering.subtitle)
        ViewInstrumentation.setTextCharSequence(countdownView, rendering.countdownText)
        // watchedPercent is passed as-is, and ProgressBar clamps it to its own range.
        progressBar.progress = rendering.watchedPercent
        loadThumbnail(rendering.thumbnailImageUrl)
        loadNetworkLogo(rendering.networkLogoUrl)

        // The close handler receives this view as an MpfDismissibleView, so it can call dismiss.
        onCloseEndCardClick = rendering.onCloseEndCardClick
        onStreamPlayClick = rendering.onStreamPlayClick
      }
      else -> Unit
    }
  }

  private companion object {
    val NoOpCloseClick: (MpfDismissibleView) -> Unit = {}
    val NoOpPlayClick = {}
  }

  /**
   * A Coil Target that ignores Coil's placeholder and error drawables and paints a dark gray fill
   * for both. Only a successful result replaces the gray fill.
   */
  class EndCardImageCallback(val startView: ImageView,
                             val errorView: ImageView,
                             val successView: ImageView) : Target {
    override fun onStart(placeholder: Drawable?) {
      startView.setImageDrawable(ColorDrawable(ContextCompat.getColor(startView.context, R.color.fox_gray_dark)))
    }

    override fun onError(error: Drawable?) {
      errorView.setImageDrawable(ColorDrawable(ContextCompat.getColor(errorView.context, R.color.fox_gray_dark)))
    }

    override fun onSuccess(result: Drawable) {
      successView.setImageDrawable(result)
    }
  }
}
