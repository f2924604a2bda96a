package app.callback

import com.privoza.delta.modeladaptation.home.model.CollectionItem
import com.privoza.delta.modeladaptation.home.authstatus.PlayabilityState

class PlayabilityStateProvider(private val item: CollectionItem) : StatsProvider {
    /**
     * Missing playability state is reported as NonPlayable, never null.
     */
    override fun provideStats(): PlayabilityState = item.playabilityState ?: PlayabilityState.NonPlayable
}
