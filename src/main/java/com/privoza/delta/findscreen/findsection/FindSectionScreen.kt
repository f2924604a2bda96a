/*
 * Wires the fragment's screen to a FindSectionViewModel built from the fragment arguments and the
 * inherited data, network and error-metrics dependencies. Once the view exists, it collects two
 * view-model streams: successful panel results go to setPanel and successful custom-view item
 * results go to updateItems. Custom-view selections and panel refreshes from the base fragment are
 * forwarded to the view model.
 */
package com.privoza.delta.findscreen.findsection

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.privoza.delta.commonuilib.entity.collectUIState
import com.privoza.delta.findscreen.FindSectionFragment
import com.privoza.delta.findscreen.findsection.viewmodel.FindSectionViewModel
import com.privoza.delta.network.model.shared.CustomView
import kotlinx.coroutines.launch

open class FindSectionScreen : FindSectionFragment() {
    /**
     * The factory ignores modelClass and always builds FindSectionViewModel; a null arguments
     * bundle becomes an empty Bundle instead of null.
     */
    private val findSectionViewModel by viewModels<FindSectionViewModel> {
        object : ViewModelProvider.NewInstanceFactory() {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = FindSectionViewModel(
                arguments ?: Bundle(),
                dataManager,
                networkManager,
                errorMetricsEvent
            ) as T
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must follow super.onViewCreated so viewLifecycleOwner exists; each new view starts fresh
        // collectors, and the old ones end with the old view's lifecycle scope.
        observeViewModel()
    }

    private fun observeViewModel() {
        findSectionViewModel.apply {
            observeFindScreenResults(this)
            observeItemListsResultsCustomViews(this)
        }
    }

    private fun observeItemListsResultsCustomViews(findSectionViewModel: FindSectionViewModel) {
        with(findSectionViewModel) {
            viewLifecycleOwner.lifecycleScope.launch {
                // Collection restarts whenever the view's lifecycle returns to CREATED and
                // stops below it. This is the view's lifecycle, not the fragment's.
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    customViewItemsResult.collectUIState {
                        onSuccess(::updateItems)
                    }
                }
            }
        }
    }

    private fun observeFindScreenResults(findSectionViewModel: FindSectionViewModel) {
        findSectionViewModel.apply {
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    // Only the onSuccess branch is handled here, passing each successful value to
                    // setPanel.
                    findScreenResults.collectUIState { onSuccess(::setPanel) }
                }
            }
        }
    }

    override fun updateCustomView(customView: CustomView) {
        // Nothing is returned; the view model is only asked to load items for this custom view.
        findSectionViewModel.getItemListForCustomView(customView)
    }

    override fun refreshPanel() {
        // In offline mode no refresh is requested from the view model.
        if (isOfflineMode().not()) {
            findSectionViewModel.refreshPanel()
        }
    }
}
