/*
 * Turns the data manager's Rx stream of find panels into a StateFlow for the UI. Errors are
 * recorded as metrics and logged. Each panel list is wrapped in a Success state, and the flow
 * starts as Loading. The view model also holds screen state set by the view: custom views keyed by
 * id and two flags.
 */
package com.privoza.delta.findscreen.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privoza.delta.analytics.metrics.error.ErrorMetricsData
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent
import com.privoza.delta.commonuilib.entity.UIState
import com.privoza.delta.datamanager.DataManager
import com.privoza.delta.findscreen.entity.UIFindScreenResults
import com.privoza.delta.network.model.shared.CustomView
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class FindScreenViewModel @Inject constructor(
    dataManager: DataManager,
    private val errorMetricsEvent: ErrorMetricsEvent,
) : ViewModel() {
    /**
     * The upstream stays subscribed for 5 seconds after the last collector leaves, so a quick
     * resubscription doesn't restart it.
     */
    val findScreenPanels: StateFlow<UIState<UIFindScreenResults>> =
        dataManager.listenForFindPanels()
            .asFlow()
            .catch {
                // Because catch emits nothing, an error ends the flow. The StateFlow then keeps
                // its last value, which is Loading if no panels had arrived.
                errorMetricsEvent.recordHandledException(ErrorMetricsData(it, siteLocation = "listening for find panels",))
                Timber.e(it, "We are getting exception in FindScreenViewModel -> findScreenPanels")
            }
            .map { panels -> UIState.Success(UIFindScreenResults(panels)) }
        .stateIn(
            viewModelScope, SharingStarted.WhileSubscribed(5000),
            UIState.Loading<UIFindScreenResults>()
        )

    /**
     * A second call with the same id replaces the earlier entry.
     */
    val customViews = mutableMapOf<Long, CustomView>()
    fun setCurrentCustomView(id: Long, customView: CustomView) {
        customViews[id] = customView
    }

    var searchViewInFocus = false
    var isSearchVideosScreenEnabled = false
}
