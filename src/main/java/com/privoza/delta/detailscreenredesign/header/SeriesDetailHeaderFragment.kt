/*
 * Series detail header: on top of the base binding, it observes separate logo-url and title
 * LiveData from the shared view model, so the logo and the title text are updated independently of
 * the showcase model.
 */
package com.privoza.delta.detailscreenredesign.header

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.privoza.delta.dcgdelta.R

class SeriesDetailHeaderFragment: DetailHeaderFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.content_detail_header_showcase, container, false)

    /**
     * super runs first, so initViews has bound headerNameLogo and headerTextView before the
     * observers below use them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeToViewModel()
    }

    override fun initViews(view: View) {
        headerNameLogo = view.findViewById(R.id.header_detail_name_image)
        headerTextView = view.findViewById(R.id.header_name_text)
        detailShowcaseView = view.findViewById(R.id.detail_showcase_view)
        dalbeBex = view.findViewById(R.id.action_tray)
    }

    /**
     * Each observer passes null for the other view, so a call touches only its own view; a null or
     * blank value changes nothing. The base updateViews also writes these views from the showcase
     * model, so whichever update arrives last wins.
     */
    private fun subscribeToViewModel() {
        detailScreenViewModel?.headerLogoUrlLiveData?.observe(viewLifecycleOwner) { headerLogoUrl ->
            loadHeaderNameImageOrTitle(logoUrl = headerLogoUrl, logoText = null, imageView = headerNameLogo, textView = null)
        }
        detailScreenViewModel?.headerTitleTextLiveData?.observe(viewLifecycleOwner) { headerLogoText ->
            loadHeaderNameImageOrTitle(logoUrl = null, logoText = headerLogoText, imageView = null, textView = headerTextView)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): SeriesDetailHeaderFragment = SeriesDetailHeaderFragment()
    }
}
