/*
 * Loads one find-screen panel by its id, and the item list behind a custom view, and exposes each
 * result as a StateFlow of UIState. Both flows start as Loading, and nothing is fetched until a
 * caller invokes refreshPanel or getItemListForCustomView. Each load runs in viewModelScope on the
 * IO dispatcher, and success replaces that flow's value. A failure is recorded to error metrics
 * and logged. The flow then keeps its previous value, either Loading or the last Success.
 */
package com.privoza.delta.findscreen.findsection.viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privoza.delta.analytics.metrics.error.ErrorMetricsData
import com.privoza.delta.analytics.metrics.error.ErrorMetricsEvent
import com.privoza.delta.commonuilib.entity.UIState
import com.privoza.delta.datamanager.DataManager
import com.privoza.delta.datamanager.extensions.mapUpdateVideoCustomFieldsForItems
import com.privoza.delta.network.NetworkManager
import com.privoza.delta.network.model.shared.CustomView
import com.privoza.delta.network.model.shared.Items
import com.privoza.delta.network.model.shared.ScreenPanel
import io.reactivex.Single
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.rx2.await
import timber.log.Timber

class FindSectionViewModel @Inject constructor(
    savedStateBundle: Bundle,
    private val dataManager: DataManager,
    private val networkManager: Single<NetworkManager>,
    private val errorMetricsEvent: ErrorMetricsEvent,
) : ViewModel() {

    /**
     * Read once from the saved-state bundle; the !! makes construction throw if the "ARG_PANEL_ID"
     * entry is absent.
     */
    val panelId: String = savedStateBundle.getString("ARG_PANEL_ID")!!

    /**
     * Nullable payload: a Success may carry no panel if the data manager yields null.
     */
    private val _findScreenResults = MutableStateFlow<UIState<ScreenPanel?>>(UIState.Loading())
    val findScreenResults: StateFlow<UIState<ScreenPanel?>> = _findScreenResults

    private val _customViewItemsResult = MutableStateFlow<UIState<Items>>(UIState.Loading())
    val customViewItemsResult: StateFlow<UIState<Items>> = _customViewItemsResult


    /**
     * Each call starts a new fetch, so overlapping calls race and the last to finish sets the
     * state.
     */
    fun refreshPanel() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Suspends until the reactive source delivers; an error from it is rethrown here
                // and handled by the catch below.
                val screenPanels = dataManager.getFindScreenPanel(panelId).await()
                _findScreenResults.value = UIState.Success(screenPanels)
            }catch (ex: Exception){
                errorMetricsEvent.recordHandledException(ErrorMetricsData(ex, "getFindScreenPanel"))
                Timber.e(ex, "We are getting exception in ${this@FindSectionViewModel::class.java.simpleName} -> refreshPanel")
            }

        }
    }

    fun getItemListForCustomView(customView : CustomView){
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The NetworkManager is itself delivered asynchronously and is awaited first. Then
                // the list for the view's url is fetched and its video custom fields are updated
                // before it is published.
                val result = networkManager.await().getItemsList(customView.url).await().mapUpdateVideoCustomFieldsForItems()
                _customViewItemsResult.value = UIState.Success(result)
            }catch (ex: Exception){
                errorMetricsEvent.recordHandledException(ErrorMetricsData(ex, "getItemListForCustomView"))
                Timber.e(ex, "We are getting exception in ${this@FindSectionViewModel::class.java.simpleName} -> getItemListForCustomView")
            }

        }
    }

}
