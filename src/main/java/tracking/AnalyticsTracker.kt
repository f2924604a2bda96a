/*
 * Declares the Segment calls implementations serve: events with or without properties, screen
 * views, identify with traits and options, trait updates, and reading one trait by its key.
 */
package tracking

import com.segment.analytics.Options
import com.segment.analytics.Properties
import com.segment.analytics.Traits

/**
 * Segment event calls shared by the app's SegmentWrapper implementations.
 */
interface AnalyticsTracker {
    fun track(event: String)

    fun track(event: String, properties: Properties?)

    fun screen(name: String, properties: Properties?)

    fun identify(userId: String?, traits: Traits, options: Options?)

    fun updateTraits(traits: Traits)

    fun getTraitValue(traitKey: String): Any?
}
