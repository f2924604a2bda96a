/*
 * Deferred factory that builds an EventDataStore from its builder on each invocation.
 */
package app.pageview

import storage.data.EventDataStore

internal class ConfigLookup(
    private val builder: EventDataStore.Builder,
) : () -> EventDataStore {
    override fun invoke(): EventDataStore = builder.build()
}
