/*
 * Merges a pair of stream and up-next statuses into one Status through Status.combine, stream
 * first.
 */
package app.mpf.di

import app.result.Status

internal object StreamAndUpNextCombiner : (Pair<Status, Status>) -> Status {
    override operator fun invoke(pair: Pair<Status, Status>): Status {
        val streamResult = pair.first
        val upNextResult = pair.second
        return Status.combine(streamResult, upNextResult)
    }
}
