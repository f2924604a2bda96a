/*
 * Merges two collections into an insertion-ordered set without duplicates, and gathers non-null
 * Network2 values other than TimeSyncTask into a GoogleChannelUtilities.
 */
package app.collections

import containers.GoogleChannelUtilities
import scopes.Network2

object CollectionUtils2 {

    fun <T> mergeCollections(collection1: Collection<T>?, collection: Collection<T>): Collection<T>? {
        // An empty second argument returns the first as is, even when it is null, so the result is
        // null only in that case.
        if (collection.isEmpty()) {
            return collection1
        }
        if (collection1 == null) {
            return collection
        }
        val result: LinkedHashSet<T>
        // A LinkedHashSet argument is reused and mutated in place, so the caller's set gains the
        // new elements; other collections are copied first.
        if (collection1 is LinkedHashSet) {
            result = collection1
        } else {
            result = LinkedHashSet(collection1)
        }
        // Merging [a, b] with [b, c] gives {a, b, c}.
        result.addAll(collection)
        return result
    }

    fun filterNonNullScopes(scopes: Iterable<Network2?>): GoogleChannelUtilities<Network2> {
        val channel = GoogleChannelUtilities<Network2>()
        for (scope in scopes) {
            if (scope != null && scope != Network2.TimeSyncTask) {
                channel.add(scope)
            }
        }
        return channel
    }
}
