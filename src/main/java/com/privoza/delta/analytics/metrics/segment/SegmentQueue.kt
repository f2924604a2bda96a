/*
 * Bundles the arguments of one Segment call together with its apiCall value, in one of three
 * shapes. The primary constructor takes every field, and each secondary constructor fills only the
 * fields its kind of call uses and sets the others to null.
 */
package com.privoza.delta.analytics.metrics.segment

import com.segment.analytics.Options
import com.segment.analytics.Properties
import com.segment.analytics.Traits

class SegmentQueue(val apiCall: ApiCall,
                   val options: Options?,
                   val event: String?,
                   val screen: String?,
                   val category: String?,
                   val properties: Properties?,
                   val userId: String?,
                   val traits: Traits?) {

    /**
     * Screen form: event, userId and traits are null.
     */
    constructor(apiCall: ApiCall, screen: String, category: String?, properties: Properties?, options: Options?) : this(apiCall, options, null, screen, category, properties, null, null)

    /**
     * Event form: screen, category, userId and traits are null.
     */
    constructor(apiCall: ApiCall, event: String, properties: Properties?, options: Options?) : this(apiCall, options, event, null, null, properties, null, null)

    /**
     * Identify form: only userId, traits and options are set, and traits must be non-null here
     * even though the field allows null.
     */
    constructor(apiCall: ApiCall, userId: String?, traits: Traits, options: Options?) : this(apiCall, options, null, null, null, null, userId, traits)
}
