/*
 * Connects the search screen to its view model by collecting two flows on the view's lifecycle. A
 * successful factory state stores the categories model factory on the screen, shows the message
 * text and builds the search rows. Search results are collected only while resumed. Failures go to
 * onSearchError, successes to onSearchResults, and loading states are ignored.
 */
package com.privoza.delta.fragment.search

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.privoza.delta.collectionscreen.SearchVideosViewModel
import com.privoza.delta.collectionscreen.entity.UISearchResults
import com.privoza.delta.commonuilib.entity.UIState
import com.privoza.delta.fragment.SearchVideosFragment
import com.privoza.delta.modeladaptation.search.SearchCategoriesModelFactory
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class SearchVideosScreen : SearchVideosFragment() {
    private fun showMessageText() {
        messageText.visibility = View.VISIBLE
        createSearchRows()
    }

    private fun collectWhileCreated(viewModel: SearchVideosViewModel) {
        // Scoping to viewLifecycleOwner rather than the fragment stops collection when the view is
        // destroyed, so a recreated view does not get a second collector.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.searchFactoryFlow.collect(FactoryStateCollector(this@SearchVideosScreen))
            }
        }
    }

    private fun collectWhileResumed(viewModel: SearchVideosViewModel) {
        viewLifecycleOwner.lifecycleScope.launch {
            // The block is cancelled each time the view leaves RESUMED and started again on
            // return, so result handling never runs while the screen is paused.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.searchResults.collect(SearchResultsCollector(this@SearchVideosScreen))
            }
        }
    }

    private fun observeViewModel() {
        val viewModel = searchViewModel
        collectWhileCreated(viewModel)
        collectWhileResumed(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    private class FactoryStateCollector(private val screen: SearchVideosScreen) :
        FlowCollector<UIState<SearchCategoriesModelFactory>> {
        override suspend fun emit(value: UIState<SearchCategoriesModelFactory>) {
            // Loading and failure states are ignored here, which keeps any previously stored
            // factory and shown rows unchanged.
            if (value is UIState.Success) {
                screen.categoriesModelFactory = value.data as SearchCategoriesModelFactory
                screen.showMessageText()
            }
        }
    }

    private class SearchResultsCollector(private val screen: SearchVideosScreen) :
        FlowCollector<UIState<UISearchResults>> {
        override suspend fun emit(value: UIState<UISearchResults>) {
            when (value) {
                is UIState.Failure -> {
                    screen.onSearchError(value.throwable)
                }

                is UIState.Loading -> {
                    // Do nothing
                }

                is UIState.Success -> {
                    val data = value.data as UISearchResults
                    screen.onSearchResults(data.query, data.searchCategoriesModel)
                }
            }
        }
    }
}
