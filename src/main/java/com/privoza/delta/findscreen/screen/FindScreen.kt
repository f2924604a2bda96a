/*
 * Wires the shared find-screen base fragment to a FindScreenViewModel that belongs to the host
 * activity. When the view is created, it starts collecting panel states and re-applies the browse
 * or search layout from a flag kept in the view model. hideBrowse and showBrowse keep that flag
 * and the layout in step, and search-view focus is stored the same way, so both outlive view
 * recreation. The pager adapter gets the same view model instance.
 */
package com.privoza.delta.findscreen.screen

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.privoza.delta.commonuilib.entity.UIState
import com.privoza.delta.findscreen.FindScreenFragment
import com.privoza.delta.findscreen.SectionsPagerAdapter
import com.privoza.delta.findscreen.viewmodel.FindScreenViewModel
import kotlinx.coroutines.launch

class FindScreen: FindScreenFragment() {

    /**
     * Scoped to the activity, so it outlives this fragment's view and is shared with anything else
     * asking the activity for it. The factory passes dataManager and errorMetricsEvent to the
     * constructor.
     */
    private val findScreenViewModel: FindScreenViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = {
            object : ViewModelProvider.NewInstanceFactory() {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return FindScreenViewModel(dataManager, errorMetricsEvent) as T
                }
            }
        })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        handleCurrentScreenVisibility()
    }

    override fun getNavController(): NavController {
        return findNavController()
    }

    /**
     * Hides the browse section when the search videos screen is enabled,
     * shows it otherwise.
     */
    private fun handleCurrentScreenVisibility() {
        // Re-applying the stored value writes the same flag back, so it stays unchanged.
        when (findScreenViewModel.isSearchVideosScreenEnabled) {
            true -> hideBrowse()
            false -> showBrowse()
        }
    }

    private fun observeViewModel() {
        observeFindScreenResults(findScreenViewModel)
    }

    private fun observeFindScreenResults(viewModel: FindScreenViewModel) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the view lifecycle is at least CREATED and is cancelled when
            // the view is destroyed.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED){
                viewModel.findScreenPanels.collect {
                    // Any state other than Failure or Success is ignored.
                    if(it is UIState.Failure) {
                        updateFailureFindScreenResults(it.throwable)
                    } else if(it is UIState.Success) {
                        updateFindsScreenResults(it.data.panels)
                    }
                }
            }
        }
    }


    override fun initSectionAdapter() {
        mSectionsPagerAdapter = SectionsPagerAdapter(
            childFragmentManager, requireContext(), findScreenViewModel
        )
    }

    override fun saveSearchViewFocus(hasFocus: Boolean) {
        findScreenViewModel.searchViewInFocus = hasFocus
    }

    override fun isSearchViewIsInFocus(): Boolean {
        return findScreenViewModel.searchViewInFocus
    }

    override fun hideBrowse() {
        super.hideBrowse()
        // The flag is written after the layout change, so the next handleCurrentScreenVisibility
        // restores this mode.
        findScreenViewModel.isSearchVideosScreenEnabled = true
    }

    override fun showBrowse() {
        super.showBrowse()
        findScreenViewModel.isSearchVideosScreenEnabled = false
    }
}
