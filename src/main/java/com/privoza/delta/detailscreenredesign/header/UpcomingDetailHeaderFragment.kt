/*
 * Upcoming detail header: it inflates its own upcoming layout and binds only the name, showcase
 * and action tray views, so showcase updates set the name and showcase while this class never sets
 * progress or a call-to-action.
 */
package com.privoza.delta.detailscreenredesign.header

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.privoza.delta.dcgdelta.R

class UpcomingDetailHeaderFragment: DetailHeaderFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.content_detail_header_showcase_upcoming, container, false)

    override fun initViews(view: View) {
        headerNameLogo = view.findViewById(R.id.header_name_image)
        headerTextView = view.findViewById(R.id.header_name_text)
        detailShowcaseView = view.findViewById(R.id.detail_showcase_view)
        dalbeBex = view.findViewById(R.id.action_tray)
    }

    companion object {
        @JvmStatic
        fun newInstance(): UpcomingDetailHeaderFragment = UpcomingDetailHeaderFragment()
    }

}
