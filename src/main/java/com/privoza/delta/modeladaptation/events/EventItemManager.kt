/*
 * Lookup contract returning the EventItem for a refId, or null.
 */
package com.privoza.delta.modeladaptation.events

interface EventItemManager {
    fun getEventItem(refId: String): EventItem?
}
