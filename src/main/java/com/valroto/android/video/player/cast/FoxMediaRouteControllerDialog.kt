package com.valroto.android.video.player.cast

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.mediarouter.app.MediaRouteControllerDialog
import com.valroto.android.video.player.R
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.media.ImageHints

/**
 * Used to control the UI of the casting menu item fragment (when the menu item is clicked, this fragment is displayed
 * and is responsible for managing the network playback and the UI controller).
 *
 * @param context - The context of the controller dialog.
 * @param theme - int theme of the controller, default is 0.
 */
internal class FoxMediaRouteControllerDialog @JvmOverloads constructor(context: Context, theme: Int = 0) : MediaRouteControllerDialog(context, theme) {

    /**
     * [FoxMediaUiMediaController] or [com.google.android.gms.cast.framework.media.uicontroller.UIMediaController]
     * is an UI media controller responsible for managing playback and other player related operations.
     */
    private var uiMediaController: FoxMediaUiMediaController? = null

    /**
     * Title TextView of the show
     * Subtitle TextView of the show
     * no media textview when no media to play
     * keyart ImageView to display the media
     * Loading progress bar of the controller
     */
    private var titleTextView: TextView? = null
    private var subtitleTextView: TextView? = null
    private var noMediaTextView: TextView? = null
    private var keyartImageView: ImageView? = null
    private var loadingProgressView: ProgressBar? = null

    /**
     * Bind the provided [View] passed in [onCreateMediaControlView] to the [FoxMediaUiController], and bind the
     * title, subtitle, key art image and loading indicator views to the current item.
     *
     * @param controllerView - a view corresponding to a layout defined by the app.
     */
    private fun bindController(controllerView: View) {
        // Binding only happens when setUiController() was called before onCreate; otherwise the
        // views are shown unbound.
        uiMediaController?.apply {
            bindViewToUIController(controllerView, foxMediaUiController)
            titleTextView?.let { bindTextViewToMetadataOfCurrentItem(it, MediaMetadata.KEY_TITLE) }
            subtitleTextView?.let { bindTextViewToSmartSubtitle(it) }
            // Each optional view is bound only if initViews found it with the expected type, so a
            // layout without that id simply skips its binding.
            keyartImageView?.let { bindImageViewToImageOfCurrentItem(it, ImageHints(2, 200, 300), com.valroto.android.video.player.R.drawable.placeholder_loading) }
            loadingProgressView?.let { bindViewToLoadingIndicator(it) }
        }
    }

    /**
     * Initialize all the views of the controllerView that is being passed in.
     *
     * @param controllerView - A fox media dialog view passed in for network playback control.
     */
    private fun initViews(controllerView: View) {
        // The safe casts leave a field null when the id is missing or the view has another type,
        // rather than throwing.
        titleTextView = controllerView.findViewById<View>(com.valroto.android.video.player.R.id.titleView) as? TextView
        subtitleTextView = controllerView.findViewById<View>(com.valroto.android.video.player.R.id.subTitleView) as? TextView
        noMediaTextView = controllerView.findViewById<View>(com.valroto.android.video.player.R.id.noMediaTextView) as? TextView
        keyartImageView = controllerView.findViewById<View>(com.valroto.android.video.player.R.id.programArtImageView) as? ImageView
        loadingProgressView = controllerView.findViewById<View>(com.valroto.android.video.player.R.id.loadingView) as? ProgressBar
    }

    /**
     * Overrides the method called by the [MediaRouteControllerDialog.onCreate] method and is used to
     * set up a simple controller UI to control playback remotely.
     *
     * [bindController] is used to bind the controller to the inflated [controllerView].
     *
     * @param savedInstanceState - Bundle of saved state
     */
    @SuppressLint("InflateParams")
    override fun onCreateMediaControlView(savedInstanceState: Bundle?): View {
        // Inflated with a null parent because the dialog adds the returned view itself.
        val controllerView: View = layoutInflater.inflate(com.valroto.android.video.player.R.layout.fox_media_route_controller_controls_dialog, null)
        // initViews must come before bindController, which reads the fields it fills.
        initViews(controllerView)
        bindController(controllerView)
        return controllerView
    }

    /**
     * Set the [FoxMediaUiMediaController] controller to the parameter passed in.
     *
     * @param foxMediaUiMediaController - [FoxMediaUiMediaController] Fox Ui Network controller
     */
    fun setUiController(foxMediaUiMediaController: FoxMediaUiMediaController) {
        // Has effect only if called before onCreateMediaControlView runs; a later call does not
        // rebind the existing views.
        this.uiMediaController = foxMediaUiMediaController
    }
}
