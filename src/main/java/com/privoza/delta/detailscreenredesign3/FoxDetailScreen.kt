/*
 * Hosts the Compose detail screen inside a Fragment and connects its callbacks to navigation and
 * saving. onCreateView injects dependencies, reads three string arguments, wraps the data string
 * in DetailData and returns a ComposeView. That view supplies the config owner, navigation factory
 * and window size as composition locals, then applies the theme around DetailScreen. UI callbacks
 * route back to private methods that navigate or save through the nav-graph-scoped view model.
 * Back-stack queries are forwarded to BackStackDelegate.
 */
package com.privoza.delta.detailscreenredesign3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.detail.fenvaren.DetailBundles
import app.detail.pages.ClipListFragment
import app.detail.pages.DetailPagesFragment
import app.model.DetailData
import backstack.BackStackDelegate
import com.privoza.delta.commonuilib.fragment.HasBackStack
import com.privoza.delta.inject.component
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailScreenModel
import app.detail3.DetailScreenUiItem
import compose.provideCommonLocals
import app.di7.AppConfig
import detailscreen.DetailScreen
import detailscreen.viewmodel.DetailScreenViewModel
import factory.NavigationProvider
import javax.inject.Inject
import logging.AppLogger
import resources.R
import screensize.windowSizeClass
import settings.from
import app.theme.NationTheme
import windowsize.compactCache

class FoxDetailScreen: Fragment(), HasBackStack {
    /**
     * Filled by the inject call in onCreateView and handed to NavigationProvider inside the
     * composition.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Passed as the owner argument of provideCommonLocals.
     */
    @Inject
    lateinit var foxOwner: AppConfig

    /**
     * Holds the BackStackDelegate object itself, and all three HasBackStack queries below forward
     * to it.
     */
    private val backStack = BackStackDelegate

    // Scoped to the detail screen navigation graph entry
    private val viewModel: DetailScreenViewModel by navGraphViewModels(R.id.detailscreen)

    /**
     * requireView throws IllegalStateException if the view is gone, unlike
     * showDownloadsOverlayScreen, which does nothing in that case.
     */
    private fun onBackPress() {
        requireView().findNavController().navigateUp()
    }

    /**
     * The bundle combines the clicked item's domainShowItem with config read from the current
     * context.
     */
    private fun onFenvaRenClick(detailItem: DetailScreenUiItem) {
        findNavController().navigate(
            R.id.action_detailsScreen_to_detailScreenFragment,
            DetailBundles.bundleFor(domainShowItem = detailItem.domainShowItem, config = from(requireContext()).config())
        )
    }

    /**
     * Any exception from saveModel is caught and logged, so a failed save returns normally to the
     * composable instead of propagating.
     */
    private fun saveDownloadInformation(detailScreenModel: DetailScreenModel) {
        try {
            viewModel.saveModel(detailScreenModel)
        } catch (ex: Exception) {
            val TAG =  FoxDetailScreen::class.java.simpleName
            AppLogger.logError(ex, TAG.plus( " Error while saving the detailScreenModel in LegacyDetailViewModel with error as ") + ex.message)
        }
    }

    private fun showDownloadsOverlayScreen() {
        view?.findNavController()?.navigate(R.id.action_detailScreenFragment_to_downloadOverlayFragment)
    }

    /**
     * Navigates up first, then returns true to report the back press as handled.
     */
    override fun onBackPressed(): Boolean {
        onBackPress()
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must run before composition reads the lateinit fields, or they throw
        // UninitializedPropertyAccessException.
        component(requireContext()).inject(this)
        // A missing arguments bundle or key gives an empty string, so with no arguments DetailData
        // is built from "". Collection type and title are only logged.
        val data = arguments?.getString(getString(R.string.ARG_DATA)) ?: ""
        val collectionType = arguments?.getString(getString(R.string.ARG_COLLECTION_TYPE)) ?: ""
        val collectionTitle = arguments?.getString(getString(R.string.ARG_COLLECTION_TITLE)) ?: ""
        val TAG = FoxDetailScreen::class.java.simpleName
        AppLogger.logDebug("$TAG $data\n$collectionType\n$collectionTitle\n")
        val detailData = DetailData(data)
        return ComposeView(requireContext()).apply {
            setContent {
                val fragment = this@FoxDetailScreen
                // remember computes the window size class once for this composition rather than on
                // every recomposition.
                val windowSize = remember { windowSizeClass(fragment.requireActivity()) }
                // Exposes the factory through NavigationProvider and the window size through
                // compactCache to everything composed inside this lambda.
                provideCommonLocals(
                    owner = foxOwner,
                    arrayOf(
                        NavigationProvider.provides(fragment.viewModelFactory),
                        compactCache provides windowSize,
                    )
                ) {
                    NationTheme.applyNationTheme {
                        // Each callback is a bound reference to a private method of this fragment.
                        DetailScreen(
                            detailData = detailData,
                            popBackStack = ::onBackPress,
                            fenvaRenClick = ::onFenvaRenClick,
                            saveDownloadInformation = (::saveDownloadInformation),
                            showDownloadsOverlay = (::showDownloadsOverlayScreen),
                            modifier = Modifier
                                .fillMaxSize()
                                .background(MaterialTheme.colorScheme.background)
                        )
                    }
                }
            }
        }
    }

    override fun clearBackStack(): Boolean = backStack.clearBackStack()

    override fun isBackStackEmpty(): Boolean = backStack.isBackStackEmpty()

    override fun isIndependent(): Boolean = backStack.isIndependent()
    /**
     * Only DetailPagesFragment and ClipListFragment children are removed, each in its own
     * transaction. commit() schedules the removal rather than running it immediately.
     */
    override fun onDestroyView() {
        // Remove nested detail page fragments before the view goes away
        childFragmentManager.fragments
            .filter { it is DetailPagesFragment || it is ClipListFragment }
            .forEach { fragment ->
                childFragmentManager
                    .beginTransaction()
                    .remove(fragment)
                    .commit()
            }
        // Called after the removal transactions are queued.
        super.onDestroyView()
    }
}
