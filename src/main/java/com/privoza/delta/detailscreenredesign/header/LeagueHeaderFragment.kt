/*
 * Header for league detail screens: besides the name, showcase and action tray, it binds a
 * no-content block and a bottom divider, and fills that block when the shared view model posts a
 * no-content message. The base class calls initViews from onViewCreated, and its observer routes
 * each non-null message to showNoContentMessage here.
 */
package com.privoza.delta.detailscreenredesign.header

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.modeladaptation.detailscreenredesign.model.NoContentMessage

class LeagueHeaderFragment : DetailHeaderFragment() {

    private var dividerBottom: View? = null

    private var noContentGroup: Group? = null
    private var noContentHeader: TextView? = null
    private var noContentMessage: TextView? = null

    /**
     * Inflated without attaching to container, since the fragment manager adds the returned view
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.content_detail_header_showcase_league, container, false)

    override fun initViews(view: View) {
        headerNameLogo = view.findViewById(R.id.header_name_image)
        headerTextView = view.findViewById(R.id.header_name_text)
        detailShowcaseView = view.findViewById(R.id.detail_showcase_view)
        dalbeBex = view.findViewById(R.id.action_tray)
        dividerBottom = view.findViewById(R.id.divider_bottom)
        noContentGroup = view.findViewById(R.id.noContentState)
        noContentHeader = view.findViewById(R.id.noContentState_headline)
        noContentMessage = view.findViewById(R.id.noContentState_message)
    }

    /**
     * The headline and message are only set, and the group only shown, when the layout has the
     * group; the divider is hidden either way, so any message removes it.
     */
    override fun showNoContentMessage(noContent: NoContentMessage) {
        noContentGroup?.let {
            noContentHeader?.text = noContent.headline
            noContentMessage?.text = noContent.message
            it.visibility = View.VISIBLE
        }
        dividerBottom?.visibility = View.GONE
    }

    companion object {
        @JvmStatic
        fun newInstance(): LeagueHeaderFragment = LeagueHeaderFragment()
    }
}
