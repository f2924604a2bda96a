/*
 * Builds a personality detail header from its own layout, looking up only the header image, title,
 * showcase and action tray views. It has no resume or CTA views and does not override
 * showShowcase, so the base showcase binding is used unchanged.
 */
package app.detail.showcase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resources15.LayoutIds
import app.resources15.ViewIds

class PersonalityHeaderFragment : BaseDetailFragment() {

    override fun onViewReady(view: View) {
        headerImageView = view.findViewById(ViewIds.header_name_image)
        headerTitleView = view.findViewById(ViewIds.header_name_text)
        showcaseView = view.findViewById(ViewIds.detail_showcase_view)

        dalbeBexView = view.findViewById(ViewIds.action_tray)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Returned unattached; the fragment manager adds it to container.
        return inflater.inflate(LayoutIds.content_detail_header_showcase_personality, container, false)
    }

    companion object Factory {

        fun create(): PersonalityHeaderFragment {
            return PersonalityHeaderFragment()
        }
    }
}
