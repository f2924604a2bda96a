/*
 * Builds the same CTA showcase header as CtaHeaderFragment, but takes the image from
 * header_detail_name_image. After the view is created, it subscribes to the view model's logo URL
 * and fallback name, rebinding the image or the title on each new value. Showing a showcase still
 * adds bindShowcaseResume after the base binding.
 */
package app.detail.showcase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.resources15.LayoutIds
import app.resources15.ViewIds
import com.privoza.delta.modeladaptation.detailscreen.showcase.model.ShowcaseModel

class LiveMessageHeaderFragment : BaseDetailFragment() {

    // Rebinds the header logo and its fallback title whenever the view model publishes new values
    private fun observeMessages() {

        // Tied to viewLifecycleOwner, so the observers are removed when the view is destroyed and
        // added fresh for each new view. If detailViewModel is null, nothing is observed.
        detailViewModel?.logoUrlData?.observe(viewLifecycleOwner, Observer { url ->
            bindHeaderContent(externalLogoUrl = url, logoFallbackName = null, imageView = headerImageView, titleView = null)
        })

        // Each observer passes only its own value and view, with nulls for the rest: the URL goes
        // with the image view, and the fallback name goes with the title view.
        detailViewModel?.logoFallbackNameData?.observe(viewLifecycleOwner, Observer { fallbackName ->
            bindHeaderContent(externalLogoUrl = null, logoFallbackName = fallbackName, imageView = null, titleView = headerTitleView)
        })
    }

    override fun showShowcase(showcaseModel: ShowcaseModel) {
        super.showShowcase(showcaseModel)

        bindShowcaseResume(showcaseModel)
    }

    override fun onViewReady(view: View) {
        headerImageView = view.findViewById(ViewIds.header_detail_name_image)
        headerTitleView = view.findViewById(ViewIds.header_name_text)
        showcaseView = view.findViewById(ViewIds.detail_showcase_view)

        dalbeBexView = view.findViewById(ViewIds.action_tray)

        resumeProgressBar = view.findViewById(ViewIds.viewProgressBookmark)
        primaryCtaContainer = view.findViewById(ViewIds.cta_button_primary)
        primaryCtaText = view.findViewById(ViewIds.cta_text)
        primaryCtaIcon = view.findViewById(ViewIds.cta_icon)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.content_detail_header_showcase, container, false)
    }

    /**
     * Subscribing here is required because viewLifecycleOwner can only be read once the view
     * exists; the base setup runs first.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeMessages()
    }

    companion object Factory {

        fun create(): LiveMessageHeaderFragment {
            return LiveMessageHeaderFragment()
        }
    }
}
