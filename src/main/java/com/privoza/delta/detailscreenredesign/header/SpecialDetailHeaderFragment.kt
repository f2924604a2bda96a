/*
 * Special detail header: same layout and views as the movie header, binding the progress bar and
 * primary call-to-action so that each showcase update also sets the watched progress and the
 * button.
 */
package com.privoza.delta.detailscreenredesign.header

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.ShowcaseModel

class SpecialDetailHeaderFragment : DetailHeaderFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.content_detail_header_showcase, container, false)

    override fun initViews(view: View) {
        headerNameLogo = view.findViewById(R.id.header_name_image)
        headerTextView = view.findViewById(R.id.header_name_text)
        detailShowcaseView = view.findViewById(R.id.detail_showcase_view)
        dalbeBex = view.findViewById(R.id.action_tray)
        viewProgressBookmark = view.findViewById(R.id.viewProgressBookmark)
        primaryCTAContainer = view.findViewById(R.id.cta_button_primary)
        primaryCTAText = view.findViewById(R.id.cta_text)
        primaryCTAIcon = view.findViewById(R.id.cta_icon)
    }

    /**
     * After the base binding, adaptForVideo shows the bar and the resume label when any percentage
     * is watched; at zero the bar is gone and the button reads watch now, with the play icon.
     */
    override fun updateViews(showcaseModel: ShowcaseModel) {
        super.updateViews(showcaseModel)
        adaptForVideo(showcaseModel)
    }

    companion object {
        @JvmStatic
        fun newInstance(): SpecialDetailHeaderFragment = SpecialDetailHeaderFragment()
    }
}
