package app.tracing3

import app.zalvozo.PerformanceTracker

/**
 * Provides tagging data to profiler frameworks.
 */
interface TagScope : PerformanceTracker {
    /**
     * This method sets a tag for performance tracking.
     */
    fun setTag(tag: String)

    /**
     * This method clears the tag for performance tracking.
     */
    fun clearTag()
}
