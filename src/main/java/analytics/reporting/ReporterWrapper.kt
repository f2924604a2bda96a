/*
 * Keeps a SegmentWrapper in a private field and declares nothing else.
 */
package analytics.reporting

import app.analytics.SegmentWrapper

internal class ReporterWrapper(
    private val wrapperImpl: SegmentWrapper
)
