/*
 * Builds a detail header from the upcoming showcase layout. It performs the same four view lookups
 * as PersonalityHeaderFragment and does not override showShowcase, so no resume step runs.
 */
package app.detail.showcase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resources15.LayoutIds
import app.resources15.ViewIds

class UpcomingHeaderFragment : BaseDetailFragment() {

    override fun onViewReady(view: View) {
        headerImageView = view.findViewById(ViewIds.header_name_image)
        headerTitleView = view.findViewById(ViewIds.header_name_text)
        showcaseView = view.findViewById(ViewIds.detail_showcase_view)
        dalbeBexView = view.findViewById(ViewIds.action_tray)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.content_detail_header_showcase_upcoming, container, false)
    }

    companion object Factory {

        /**
         * Takes no arguments, so the fragment carries no arguments bundle.
         */
        fun create(): UpcomingHeaderFragment {
            return UpcomingHeaderFragment()
        }
    }
}
