/*
 * Hosts the My List screen as a Compose navigation graph inside a fragment, routing screen actions
 * to an injected navigator and embedding a child downloads fragment. onCreateView injects
 * dependencies, restores saved child state and reads deep-link arguments before building the
 * composition, so the values handed to addSentinelRoute are ready. The downloads fragment's state
 * moves through savedFragmentStates: saveDownloadsFragmentState fills it, onSaveInstanceState
 * writes it to the bundle, restoreState reads it back, and getDownloadsFragment applies it to a
 * new instance. Back-stack queries go to BackStackDelegate.
 */
package com.galdetor.mylist.ui.fragment

import android.os.Build
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import backstack.BackStackDelegate
import com.privoza.delta.commonuilib.fragment.HasBackStack
import app.mylist.ContinueWatchingMapper
import app.mylist.ContinueWatchingUiItem
import app.mylist.DetailScreenItemContract
import app.mylist.MyListDeepLink
import app.mylist.RecommendMapper
import compose.ProvideCommonLocals
import app.di7.AppConfig
import app.component2.getAppComponent
import app.di5.Supplier
import javax.inject.Inject
import navhost.AppNavHost
import navhost.rememberNavController
import navigation.Navigation
import app.startup6.DownloadsFragmentProvider
import app.startup6.FragmentCallbacks
import providers.NavigationProvider
import sentinel.addSentinelRoute
import theme.ColorTheme
import watchlist.tracking.WatchListTracking
import viewmodel.MyListViewModel
import viewmodel.MyListViewModelFactory

class MyListFragment : Fragment(), HasBackStack {
    @Inject
    lateinit var downloadsFragmentProvider: DownloadsFragmentProvider

    @Inject
    lateinit var myListNavigator: FragmentCallbacks

    @Inject
    lateinit var analyticsTracker: Supplier

    @Inject
    lateinit var configReader: Supplier

    @Inject
    lateinit var sessionManager: Supplier

    @Inject
    lateinit var featureFlagReader: Supplier

    @Inject
    lateinit var foxOwner: AppConfig

    private var viewModel: MyListViewModel? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var myListLinkArgs: MyListDeepLink? = null
    private val backStackDelegate = BackStackDelegate

    /**
     * Keyed by child id, and only DOWNLOADS_NAV_FRAG_ID (101) is written; it is persisted under
     * "sparseArrayKey".
     */
    private var savedFragmentStates = SparseArray<Fragment.SavedState>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Injection must run first, because every @Inject field, including featureFlagReader two
        // steps later, is lateinit and would throw if read before this.
        requireContext().getAppComponent().inject(this)

        // Runs only when the fragment is recreated; on first creation the empty array stays in
        // place.
        savedInstanceState?.let { restoreState(it) }
        loadLinkArgs()

        // Assigned before setContent, so addViewModel gets this instance rather than null.
        viewModel = MyListViewModelFactory(requireContext(), featureFlagReader)

        return ComposeView(requireContext()).apply {
            setContent {
                ProvideCommonLocals(foxOwner, NavigationProvider.localViewModelFactory provides viewModelFactory) {
                    ColorTheme {
                        val navController = rememberNavController()
                        WatchListTracking.trackSentinelView()
                        // The start destination "sentinelRoute" is the route that addSentinelRoute
                        // registers below.
                        AppNavHost.NavHost(navController, "sentinelRoute") {
                            addSentinelRoute(
                                navGraphBuilder = this,
                                onBackButtonClicked = { onBackPress() },
                                attachDownloadsFragment = { transaction, containerId ->
                                    getDownloadsFragment(
                                        transaction,
                                        containerId
                                    )
                                },
                                saveDownloadsFragment = { saveDownloadsFragmentState(it) },
                                browseHome = { browseHomeClick() },
                                launchDetailScreen = { navigateToDetailScreen(it) },
                                launchPlayer = { navigateToPlayerScreen(it) },
                                openMyAccount = { onMyAccountClick() },
                                addViewModel = viewModel,
                                myListLinkDeepLink = myListLinkArgs
                            )
                        }
                    }
                }
            }
        }
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the whole array under the same key that restoreState reads; if no downloads state
        // was captured, an empty array is saved.
        outState.putSparseParcelableArray("sparseArrayKey", savedFragmentStates)
    }

    private fun browseHomeClick() {
        myListNavigator.onFragmentAttached(requireActivity(), this)
    }

    private fun onMyAccountClick() {
        myListNavigator.onFragmentDestroyed(this)
    }

    private fun navigateToDetailScreen(detailFragment: DetailScreenItemContract) {
        myListNavigator.onFragmentCreated(
            this,
            RecommendMapper.toBundle(detailFragment, resources)
        )
    }

    private fun navigateToPlayerScreen(continueWatchingUiItem: ContinueWatchingUiItem) {
        // The player receives a bundle holding only the mapped video item, under "video_item".
        myListNavigator.onStateSaved(buildVideoArgs(continueWatchingUiItem))
    }

    private fun onBackPress() {
        Navigation.findNavController(requireView())
            .navigateUp()
    }

    /**
     * Puts the downloads fragment into the given container, restoring its saved state.
     */
    private fun getDownloadsFragment(transaction: FragmentTransaction, containerId: Int) {
        val fragment = DownloadsNavFragment.newInstance(downloadsFragmentProvider.provide())
        // If no state was saved for id 101, the lookup yields null and the fragment starts fresh;
        // replace then removes whatever fragment already occupies containerId.
        fragment.setInitialSavedState(savedFragmentStates[DOWNLOADS_NAV_FRAG_ID])
        transaction.replace(containerId, fragment)
    }

    private fun saveDownloadsFragmentState(fragment: Fragment) {
        // Overwrites any earlier entry, so only the latest snapshot is kept. The fragment must
        // belong to childFragmentManager for the save to succeed.
        savedFragmentStates.put(DOWNLOADS_NAV_FRAG_ID, childFragmentManager.saveFragmentInstanceState(fragment))
    }

    private fun loadLinkArgs() {
        // Yields null when there are no arguments or the key is absent, and the route then
        // receives no deep link.
        myListLinkArgs = arguments?.getParcelable<MyListDeepLink>("MyListLinkArgs")
    }

    private fun buildVideoArgs(screenItem: ContinueWatchingUiItem): Bundle =
        Bundle().apply {
            putParcelable("video_item", ContinueWatchingMapper.toVideoItem(screenItem))
        }

    private fun restoreState(savedInstanceState: Bundle) {
        // On API 33 and above the typed overload is used; older versions fall back to the untyped
        // one.
        val savedStates: SparseArray<Fragment.SavedState>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            savedInstanceState.getSparseParcelableArray("sparseArrayKey", Fragment.SavedState::class.java)
        } else {
            @Suppress("DEPRECATION") // For SDK version < 33
            savedInstanceState.getSparseParcelableArray("sparseArrayKey")
        }

        // A missing key leaves the current array unchanged instead of replacing it with null.
        savedFragmentStates = savedStates ?: savedFragmentStates
    }

    companion object {

        private const val DOWNLOADS_NAV_FRAG_ID = 101
    }

    /**
     * This and the three overrides below forward to the shared BackStackDelegate, so the fragment
     * keeps no back-stack state of its own.
     */
    override fun onBackPressed() = backStackDelegate.onBackPressed()

    override fun clearBackStack() = backStackDelegate.clearBackStack()

    override fun isBackStackEmpty() = backStackDelegate.isBackStackEmpty()

    override fun isIndependent() = backStackDelegate.isIndependent()
}
