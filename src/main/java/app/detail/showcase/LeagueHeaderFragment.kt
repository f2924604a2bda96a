/*
 * Builds a league detail header from its own layout, with no resume or CTA views. It adds a
 * no-content state: onNoContent writes a headline and message into a group, shows that group and
 * hides the bottom divider. The four extra view fields are private and start as null. Each one
 * stays null until onViewReady finds it.
 */
package app.detail.showcase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.resources15.LayoutIds
import app.resources15.ViewIds
import app.ui.extensions.bindText
import com.privoza.delta.modeladaptation.detailscreenredesign.model.NoContentMessage

class LeagueHeaderFragment : BaseDetailFragment() {

    /**
     * These fields are nullable because they are set only in onViewReady. Every use in onNoContent
     * is null-safe, so a call before that, or an id the layout lacks, just skips that step.
     */
    private var dividerBottom: View? = null
    private var noContentGroup: Group? = null
    private var noContentHeadline: TextView? = null
    private var noContentMessage: TextView? = null

    override fun onViewReady(view: View) {
        headerImageView = view.findViewById(ViewIds.header_name_image)
        headerTitleView = view.findViewById(ViewIds.header_name_text)
        showcaseView = view.findViewById(ViewIds.detail_showcase_view)
        dalbeBexView = view.findViewById(ViewIds.action_tray)
        dividerBottom = view.findViewById(ViewIds.divider_bottom)

        noContentGroup = view.findViewById(ViewIds.noContentState)
        noContentHeadline = view.findViewById(ViewIds.noContentState_headline)
        noContentMessage = view.findViewById(ViewIds.noContentState_message)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.content_detail_header_showcase_league, container, false)
    }

    /**
     * Text is bound only when the group was found. The divider is hidden either way: for example,
     * with no group found, the headline and message views stay unfilled, yet the divider still
     * goes GONE.
     */
    override fun onNoContent(noContent: NoContentMessage) {

        with(noContentGroup) {
            this?.let { group ->
                with(noContentHeadline) { this?.bindText(noContent.headline) }
                with(noContentMessage) { this?.bindText(noContent.message) }
                group.visibility = View.VISIBLE
            }
        }

        with(dividerBottom) {
            this?.visibility = View.GONE
        }
    }

    companion object Factory {

        fun create(): LeagueHeaderFragment {
            return LeagueHeaderFragment()
        }
    }
}
