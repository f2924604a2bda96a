/*
 * Shows previews in a bottom sheet as tall as the screen. newInstance stores a
 * PreviewsConfiguration in the arguments, and the configuration getter reads it back on each
 * access. Once the view exists, a previews component is built from this fragment and that
 * configuration, and each lifecycle observer it supplies is added to the fragment's lifecycle. On
 * tablets the host activity's orientation is handed to the sensor.
 */
package com.privoza.delta.home.previews

import android.app.Dialog
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.privoza.delta.common.util.isTablet
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.inject.getAppComponent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PreviewsFragment : BottomSheetDialogFragment() {

  companion object {
    const val TAG = "PreviewsFragmentTag"
    const val EXTRA_CONFIGURATION = "previewsConfiguration"

    fun newInstance(configuration: PreviewsConfiguration): PreviewsFragment {
      return PreviewsFragment().apply {
        arguments = Bundle().apply {
          putParcelable(EXTRA_CONFIGURATION, configuration)
        }
      }
    }
  }

  /**
   * Throws when the fragment was not made through newInstance or the argument is missing.
   */
  private val configuration: PreviewsConfiguration
    get() = requireArguments().getParcelable<PreviewsConfiguration>(EXTRA_CONFIGURATION)
      ?: throw IllegalStateException("Previews Configuration not found")

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    val view = inflater.inflate(R.layout.fragment_previews, container, false)
    // Height comes from the system display metrics, so the root fills the screen height instead of
    // wrapping its content.
    view.layoutParams =
      ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Resources.getSystem().displayMetrics.heightPixels)
    return view
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
      // A peek height equal to the screen height, plus the expanded state, opens the sheet fully
      // with no half-open step.
      behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
      behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    allowOrientationChangeForTablets()
    getAppComponent(requireContext()).previewsComponent
      .fragment(this)
      .configuration(configuration)
      .build()
      .lifecycleObservers.forEach(lifecycle::addObserver)
  }

  private fun allowOrientationChangeForTablets() {
    val resources = this.resources
    if (resources.isTablet()) {
      // This changes the host activity's orientation, not just this sheet, and nothing here
      // restores it.
      requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }
  }
}
