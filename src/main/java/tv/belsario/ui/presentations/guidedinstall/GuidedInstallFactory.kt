/*
 * Layout factory that ignores the requested class name and returns a new guided install card
 * fragment on every call.
 */
package tv.belsario.ui.presentations.guidedinstall

import tv.belsario.api.LayoutsConfig
import tv.belsario.ui.presentations.cards.base.PresentationView
import tv.belsario.ui.presentations.layouts.BaseLayoutFactory

class GuidedInstallFactory(config: LayoutsConfig) : BaseLayoutFactory(config) {

    override fun createLayout(className: String): PresentationView<*> {
        return GuidedInstallCardFragment()
    }
}
