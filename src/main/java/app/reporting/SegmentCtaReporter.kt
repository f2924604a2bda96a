/*
 * Records a CTA click as a Segment "Purchase CTA Clicked" track event whose properties hold the
 * item title, subtitle, button text and location label.
 */
package app.reporting

import app.analytics.SegmentWrapper
import app.analytics.putStringPropertyWithDefault
import app.analytics13.Analytics2
import com.segment.analytics.Properties

/**
 * The default wrapper is fetched from Analytics2.getInstance() each time one is built without an
 * argument.
 */
class SegmentCtaReporter(
    private val segmentWrapper: SegmentWrapper = Analytics2.getInstance(),
) : CtaReporter {

    override fun report(title: String, subtitle: String, buttonTitle: String, location: CtaReporter.CtaLocation) {
        val properties = Properties()
        properties.putStringPropertyWithDefault("page_item_title", title)
        properties.putStringPropertyWithDefault("page_item_subtitle", subtitle)
        properties.putStringPropertyWithDefault("page_button_text", buttonTitle)
        properties.putStringPropertyWithDefault("page_action_location", location.label())
        segmentWrapper.track("Purchase CTA Clicked", properties)
    }
}
