/*
 * Movie detail header: it uses the shared showcase layout and, besides the name and showcase,
 * binds the progress bar and the primary call-to-action views that adaptForVideo needs.
 */
package com.privoza.delta.detailscreenredesign.header

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.ShowcaseModel

class MovieDetailHeaderFragment : DetailHeaderFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.content_detail_header_showcase, container, false)

    override fun initViews(view: View) {
        headerNameLogo = view.findViewById(R.id.header_name_image)
        headerTextView = view.findViewById(R.id.header_name_text)
        detailShowcaseView = view.findViewById(R.id.detail_showcase_view)
        viewProgressBookmark = view.findViewById(R.id.viewProgressBookmark)
        primaryCTAContainer = view.findViewById(R.id.cta_button_primary)
        primaryCTAText = view.findViewById(R.id.cta_text)
        primaryCTAIcon = view.findViewById(R.id.cta_icon)
        dalbeBex = view.findViewById(R.id.action_tray)
    }

    /**
     * The base binding runs first, then adaptForVideo sets the progress and button; for example, a
     * video 40 percent watched sets the bar's progress to 40, shows it, and labels the button
     * resume.
     */
    override fun updateViews(showcaseModel: ShowcaseModel) {
        super.updateViews(showcaseModel)
        adaptForVideo(showcaseModel)
    }

    companion object {
        @JvmStatic
        fun newInstance(): MovieDetailHeaderFragment = MovieDetailHeaderFragment()
    }
}
