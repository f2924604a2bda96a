/*
 * Shows the previews in a bottom sheet that fills the screen's height. A factory stores the
 * configuration in the fragment arguments. Once the view exists, the configuration is read back
 * and handed to a dependency graph. That graph's lifecycle observers are then added to this
 * fragment's lifecycle and drive the screen from there.
 */
package app.detail.preview

import android.app.Dialog
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.privoza.delta.inject.ApplicationComponentAccess
import com.privoza.delta.home.previews.PreviewsConfiguration
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.resources15.LayoutIds
import com.privoza.delta.common.util.isTablet

internal class PreviewsBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * Storing the configuration in arguments lets it survive fragment recreation; the key must
         * match the one read in seriesConfiguration.
         */
        fun newInstance(configuration: PreviewsConfiguration) =
            PreviewsBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("previewsConfiguration", configuration)
                }
            }
    }

    /**
     * Only tablets get sensor-driven rotation; on phones the activity keeps the orientation it
     * already requested.
     */
    private fun lockOrientation() {
        if (resources.isTablet()) requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }

    /**
     * Throws when the bundle lacks the configuration, such as when the fragment was created
     * without newInstance.
     */
    private fun seriesConfiguration() = requireArguments().getParcelable<PreviewsConfiguration>("previewsConfiguration") ?: throw IllegalStateException("Previews Configuration not found")

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Open the sheet fully expanded at the screen's height.
            with(this as BottomSheetDialog) {
                // Height comes from the system resources, so it spans the whole display rather
                // than this window.
                behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.fragment_previews, container, false).apply {
            // Replaces the inflated params with full width and the same screen height the dialog
            // uses, so the content fills the expanded sheet.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                Resources.getSystem().displayMetrics.heightPixels
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lockOrientation()
        // Observers go on the fragment lifecycle, not the view lifecycle; added here, each is
        // brought up to the fragment's current state at once.
        ApplicationComponentAccess.getAppComponent(requireContext())
            .previewsComponent
            .fragment(this)
            .configuration(seriesConfiguration())
            .build()
            .lifecycleObservers
            .forEach {
                lifecycle.addObserver(it)
            }
    }
}
