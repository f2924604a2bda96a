/*
 * Fetches an EPG feed by name through the executor's context switching and resolves the repository
 * from its supplier only when a fetch runs.
 */
package epg2

import app.di5.Supplier
import app.flow.exec.SwitchContextExecutor
import epgfeed.EpgFeedsRepository

class EpgFeedFetcher (
    private val epgFeedRepository: Supplier<EpgFeedsRepository>
) : SwitchContextExecutor<String, EpgFeedsEntity?>() {

    /**
     * The executor's parameter is the feed name, passed straight through.
     */
    override suspend fun executeInternal(params: String): EpgFeedsEntity? {
        return fetchFeed(params)
    }

    protected suspend fun fetchFeed(feedName: String): EpgFeedsEntity? {
        return epgFeedRepository.get().getEpgFeed(feedName)
    }
}
