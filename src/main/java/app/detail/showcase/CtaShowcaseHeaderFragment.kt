/*
 * Behaves like CtaHeaderFragment. It inflates the same showcase layout and looks up the same
 * views, only finding the action tray last, and it adds bindShowcaseResume after the base showcase
 * binding.
 */
package app.detail.showcase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resources15.LayoutIds
import app.resources15.ViewIds
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.ShowcaseModel

class CtaShowcaseHeaderFragment : BaseDetailFragment() {

    /**
     * The base binding comes before bindShowcaseResume, and both receive the same model.
     */
    override fun showShowcase(showcaseModel: ShowcaseModel) {
        super.showShowcase(showcaseModel)

        bindShowcaseResume(showcaseModel)
    }

    override fun onViewReady(view: View) {
        headerImageView = view.findViewById(ViewIds.header_name_image)
        headerTitleView = view.findViewById(ViewIds.header_name_text)
        showcaseView = view.findViewById(ViewIds.detail_showcase_view)
        resumeProgressBar = view.findViewById(ViewIds.viewProgressBookmark)
        primaryCtaContainer = view.findViewById(ViewIds.cta_button_primary)
        primaryCtaText = view.findViewById(ViewIds.cta_text)
        primaryCtaIcon = view.findViewById(ViewIds.cta_icon)

        // Looked up after the CTA views, but each findViewById call is independent, so this order
        // changes nothing.
        dalbeBexView = view.findViewById(ViewIds.action_tray)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached here; the fragment manager adds the returned view to container.
        return inflater.inflate(LayoutIds.content_detail_header_showcase, container, false)
    }

    companion object Factory {

        fun create(): CtaShowcaseHeaderFragment {
            return CtaShowcaseHeaderFragment()
        }
    }
}
