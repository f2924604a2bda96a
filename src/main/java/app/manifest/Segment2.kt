/*
 * One indexed segment: URL, duration, optional start and end times.
 */
package app.manifest

open class Segment2(
        val index: Int,
        val segmentUrl: String,
        val duration: Float,
        val startTime: Int = -1,
        val endTime: Int = -1
)
