/*
 * Shows an overlay card that guides the user through an app install, with its image and
 * instructions taken from remote UI config keyed by the device type's config name. When the view
 * is created, it sets the overlay content and gets the device model from the controller. It then
 * starts loading the remote image behind a spinner, binds the instructions and wires the confirm
 * button. A card-shown metric is logged in onCreate each time the fragment is created.
 */
package tv.belsario.ui.presentations.guidedinstall

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import app.ui.instrumentation.ViewInstrumentation
import tv.belsario.R
import tv.belsario.data.device.info.DeviceInfo
import tv.belsario.metrics.Metrics
import tv.belsario.metrics.MetricsEvent
import tv.belsario.ui.config.UiConfigManager
import tv.belsario.ui.presentations.overlay.OverlayFragment
import tv.belsario.ui.presentations.views.ActionControlsView
import tv.belsario.ui.presentations.views.GuidedInstructionsView
import tv.belsario.ui.presentations.views.BelsarioImageView
import tv.belsario.ui.presentations.views.BelsarioLoadingSpinner
import tv.belsario.utils.ICommandCallback
import tv.belsario.utils.Logger
import tv.belsario.utils.BelsarioError

class GuidedInstallCardFragment : OverlayFragment<GuidedInstallContract.Presenter?>(),
    GuidedInstallContract.View2 {
    /**
     * Despite its name, this returns the remote image URL for the device type's config name; a
     * null device info or device type falls back to an empty key.
     */
    private fun getConfigName(deviceInfo: DeviceInfo?): String {
        return UiConfigManager.getInstance()
            .getRemoteImageUrl(deviceInfo?.getDeviceType()?.mConfigName ?: "")
    }

    private fun bindInstructions(deviceInfo: DeviceInfo?, view: GuidedInstructionsView) {
        val instructions = UiConfigManager.getInstance()
            .getCardGuidedInstructions(deviceInfo?.getDeviceType()?.mConfigName ?: "")
        view.bindInstructions(deviceInfo, instructions)
    }

    private fun loadRemoteImage(
        spinner: BelsarioLoadingSpinner,
        imageView: BelsarioImageView,
        imageUrl: String
    ) {
        imageView.loadImage(imageUrl, ImageLoadCallback(imageView, spinner))
    }

    /**
     * The same fixed string also serves as the screen name through getScreenName.
     */
    override fun hideActionBar(): String {
        return "GUIDED_APP_INSTALL_OVERLAY_CARD"
    }

    override fun getScreenName() = hideActionBar()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Metrics.logEvent(MetricsEvent.GUIDED_APP_INSTALL_CARD_SHOWN, 0L, 0L)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setOverlayContent(R.layout.vzb_fragment_guided_app_install)
        // The controller may be null, giving a null model, in which case both config lookups use
        // the empty-key fallback.
        val model = controller?.getModel()
        val spinner: BelsarioLoadingSpinner =
            view.findViewById(R.id.vzb_guided_app_install_spinner)
        val imageView: BelsarioImageView =
            view.findViewById(R.id.vzb_guided_app_install_remote_image_view)

        val imageUrl = getConfigName(model)
        loadRemoteImage(spinner, imageView, imageUrl)
        val instructions: GuidedInstructionsView =
            view.findViewById(R.id.vzb_guided_app_install_guided_instructions_view)
        bindInstructions(model, instructions)

        val actionControls: ActionControlsView =
            view.findViewById(R.id.vzb_guided_app_install_action_controls_view)
        actionControls.setLayoutOption(0)

        val confirmButton = actionControls.confirmActionButton
        ViewInstrumentation.setText(confirmButton, UiConfigManager.getInstance().getOkButtonText())

        // On tap, the click is recorded by instrumentation first, then the controller is notified,
        // then the action is reported under a fixed tag.
        actionControls.getConfirmActionButton().setOnClickListener {
            ViewInstrumentation.onClick(it)
            controller?.onOkTapped()
            handleUserAction("USER_TAPPED_ON_OK")
        }
    }

    /**
     * Adapts the generic bitmap command callback to this screen by holding the image view and
     * spinner for the duration of one load.
     */
    private class ImageLoadCallback(
        private val view: BelsarioImageView,
        private val spinner: BelsarioLoadingSpinner
    ) : ICommandCallback<Bitmap> {
        fun onBitmapLoaded(bitmap: Bitmap) {
            view.setImageBitmap(bitmap)
            spinner.setVisibility(View.GONE)
        }

        /**
         * On failure no image is set and the spinner stays visible; a null error is logged as
         * "unknown".
         */
        override fun onFailure(error: BelsarioError?) {
            Logger.v(
                TAG,
                "Error loading the image, error = " + (error ?: "unknown")
            )
        }

        override fun onSuccess(value: Bitmap) {
            onBitmapLoaded(value)
        }
    }

    companion object {
        private const val TAG = "GuidedInstallCardFragment"
    }
}
