/*
 * Deferred factory that builds a TrackDataStore from its builder on each invocation.
 */
package app.pageview

import storage.data.TrackDataStore

internal class ProbeLookup(
    private val builder: TrackDataStore.Builder,
) : () -> TrackDataStore {
    override fun invoke(): TrackDataStore = builder.build()
}
