/*
 * Deferred factory that builds a StorageStore from its builder on each invocation.
 */
package app.pageview

import storage.data.StorageStore

internal class StorageLookup(
    private val builder: StorageStore.Builder,
) : () -> StorageStore {
    override fun invoke(): StorageStore = builder.build()
}
