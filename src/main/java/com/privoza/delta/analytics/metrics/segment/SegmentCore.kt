/*
 * Declares the Segment operations the app relies on: identifying a user, reading traits, tracking
 * events and screens, and flushing queued calls.
 */
package com.privoza.delta.analytics.metrics.segment

import com.segment.analytics.Options
import com.segment.analytics.Properties
import com.segment.analytics.Traits

/*
* Important functions to interact with Segment
* */
interface SegmentCore {

    fun identify(userId: String?, traits: Traits?, options: Options?)

    fun getTraits(): Traits

    fun trackEvent(event: String?, properties: Properties?, options: Options?)

    fun trackScreen(category: String?, name: String?, properties: Properties?, options: Options?)

    fun flush()

    fun getTrait(traitKey: String): Any?
}
