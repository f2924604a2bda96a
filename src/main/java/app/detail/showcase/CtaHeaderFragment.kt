/*
 * Builds a detail header from the shared showcase header layout. It looks up the header, showcase,
 * action tray and call-to-action views into fields inherited from BaseDetailFragment, and adds a
 * resume step each time a showcase is shown.
 */
package app.detail.showcase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.resources15.LayoutIds
import app.resources15.ViewIds
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.ShowcaseModel

class CtaHeaderFragment : BaseDetailFragment() {

    /**
     * Runs the base showcase binding first, then bindShowcaseResume with the same model. Only the
     * header fragments that also look up the progress bar and CTA views add this second call.
     */
    override fun showShowcase(showcaseModel: ShowcaseModel) {
        super.showShowcase(showcaseModel)

        bindShowcaseResume(showcaseModel)
    }

    override fun onViewReady(view: View) {
        headerImageView = view.findViewById(ViewIds.header_name_image)
        headerTitleView = view.findViewById(ViewIds.header_name_text)
        showcaseView = view.findViewById(ViewIds.detail_showcase_view)
        dalbeBexView = view.findViewById(ViewIds.action_tray)

        resumeProgressBar = view.findViewById(ViewIds.viewProgressBookmark)
        primaryCtaContainer = view.findViewById(ViewIds.cta_button_primary)
        primaryCtaText = view.findViewById(ViewIds.cta_text)
        primaryCtaIcon = view.findViewById(ViewIds.cta_icon)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        return inflater.inflate(LayoutIds.content_detail_header_showcase, container, false)
    }

    companion object Factory {

        /**
         * Takes no arguments, so the new fragment carries no arguments bundle.
         */
        fun create(): CtaHeaderFragment {
            return CtaHeaderFragment()
        }
    }
}
