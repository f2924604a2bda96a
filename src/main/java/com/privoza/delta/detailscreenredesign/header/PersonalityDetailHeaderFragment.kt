/*
 * Personality detail header: it binds only the name logo, name text, showcase and action tray,
 * does not override updateViews, and so sets no progress or call-to-action; no-content messages
 * fall to the base class's empty handler.
 */
package com.privoza.delta.detailscreenredesign.header

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.privoza.delta.dcgdelta.R

class PersonalityDetailHeaderFragment : DetailHeaderFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.content_detail_header_showcase_personality, container, false)

    override fun initViews(view: View) {
        headerNameLogo = view.findViewById(R.id.header_name_image)
        headerTextView = view.findViewById(R.id.header_name_text)
        detailShowcaseView = view.findViewById(R.id.detail_showcase_view)
        dalbeBex = view.findViewById(R.id.action_tray)
    }

    companion object {
        @JvmStatic
        fun newInstance(): PersonalityDetailHeaderFragment = PersonalityDetailHeaderFragment()
    }

}
