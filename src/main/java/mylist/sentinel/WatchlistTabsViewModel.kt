/*
 * Builds the My List tabs from a feature-flag variable and exposes them as a StateFlow that starts
 * as Loading. tabsState follows OfflineManager's downloadsEnabled LiveData, and each emission
 * re-reads the flag through readTabNames and maps the names to TabType in mapTabs, dropping
 * downloads when they are disabled. selectedTabIndex then chooses which tab to open from a
 * deep-link string.
 */
package mylist.sentinel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.di5.Supplier
import app.download.model.OfflineManager
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.entity.FeatureVariableRequest
import com.privoza.delta.featureflag.reader.getFeatureVariable
import app.mylist.TabType
import app.watchlist2.TabsState
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class WatchlistTabsViewModel(
    private val featureFlagReader: Supplier<FeatureFlagReader>,
) : ViewModel() {
    /**
     * WhileSubscribed(5000L) keeps the upstream collected for 5 seconds after the last subscriber
     * leaves, so a resubscribe within that window keeps the latest state.
     */
    val tabsState: StateFlow<TabsState> = OfflineManager.getInstance().downloadsEnabled()
        .asFlow()
        .map { showOffline: Boolean ->
            TabsState.Loaded(mapTabs(showOffline))
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000L),
            initialValue = TabsState.Loading,
        )

    fun readTabNames(): List<String> =
        featureFlagReader.get().getFeatureVariable(
            FeatureVariableRequest(
                FeatureFlagKey.MY_LIST_TABS,
                FeatureFlagKey.MY_LIST_TABS.value,
                listOf("download", "watchlist", "continue_watching"),
            ),
        )

    /**
     * Unknown names become WATCHLIST, so duplicates are possible, e.g. ["watchlist", "extra"]
     * gives [WATCHLIST, WATCHLIST].
     */
    private fun mapTabs(showOffline: Boolean): List<TabType> =
        readTabNames()
            .filter { key -> showOffline || key != "download" }
            .map { key ->
                when (key) {
                    "download" -> TabType.DOWNLOADS
                    "watchlist" -> TabType.WATCHLIST
                    "continue_watching" -> TabType.CONTINUE_WATCHING
                    else -> TabType.WATCHLIST
                }
            }

    fun selectedTabIndex(
        tabs: List<TabType>,
        selectedContent: String?,
    ): Int {

        // With no selection, several tabs and WATCHLIST among them, that tab wins, e.g.
        // [DOWNLOADS, WATCHLIST] returns 1.
        if (selectedContent.isNullOrEmpty() && tabs.size != 1 && tabs.contains(TabType.WATCHLIST)) {
            return tabs.indexOf(TabType.WATCHLIST).let { if (it == -1) 0 else it }
        }

        // The deep-link key here is "continue-watching" with a hyphen, while the flag name is
        // "continue_watching"; null, empty or unknown strings target WATCHLIST.
        val selectedType =
            when (selectedContent) {
                "download" -> TabType.DOWNLOADS
                "watchlist" -> TabType.WATCHLIST
                "continue-watching" -> TabType.CONTINUE_WATCHING
                else -> TabType.WATCHLIST
            }

        // A type missing from tabs falls back to index 0, e.g. "download" with [WATCHLIST,
        // CONTINUE_WATCHING] returns 0.
        return tabs
            .indexOf(selectedType)
            .let { if (it == -1) 0 else it }
    }
}
