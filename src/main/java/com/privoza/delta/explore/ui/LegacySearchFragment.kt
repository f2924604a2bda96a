/*
 * Hosts the explore and search UI as Compose content inside a fragment. Dependencies are injected
 * in onCreate. onCreateView then obtains two view models from the injected factory and returns a
 * ComposeView that renders the explore main screen with them. That screen also gets an explore
 * state built from navigation, playback and window size. The back-stack answers are fixed
 * constants.
 */
package com.privoza.delta.explore.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.fragment.HasBackStack
import com.privoza.delta.explore.ui.explore.main.ExploreMainScreen
import com.privoza.delta.explore.ui.explore.main.ExploreSearchViewModel
import com.privoza.delta.explore.ui.search.main.SearchScreenViewModel
import com.privoza.delta.explore.ui.state.rememberExploreState
import com.privoza.delta.extensions.rememberWindowSizeClass
import com.privoza.delta.inject.ApplicationComponentAccess
import com.privoza.delta.videoplayer.videosession.VideoSessionInteractor
import com.google.accompanist.appcompattheme.AppCompatTheme
import javax.inject.Inject

class LegacySearchFragment : Fragment(), HasBackStack {

    @Inject
    lateinit var videoSessionInteract: VideoSessionInteractor

    @Inject
    lateinit var stringProvider: StringProvider

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Must be called from composition while the fragment is attached, because findNavController
     * and requireActivity throw otherwise. Video item clicks go to the video session interactor
     * for playback.
     */
    @Composable
    fun getExploreState(isDebugOverlayEnabled: Boolean) =
        rememberExploreState(
            navController = findNavController(),
            videoItemClick = { playable -> videoSessionInteract.requestPlayback(playable) },
            stringProvider = stringProvider,
            viewModelFactory = viewModelFactory,
            windowSize = requireActivity().rememberWindowSizeClass(),
            showDebugOverlay = isDebugOverlayEnabled
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection precedes super.onCreate so the lateinit fields are set before any later step
        // reads them; reading one that is unset throws UninitializedPropertyAccessException.
        ApplicationComponentAccess.getAppComponent(requireContext()).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Both view models are scoped to this fragment, so a recreated view gets the same
        // instances back while the fragment lives.
        val exploreViewModel = ViewModelProvider(
            this,
            viewModelFactory
        ).get(ExploreSearchViewModel::class.java)
        val searchViewModel = ViewModelProvider(
            this,
            viewModelFactory
        ).get(SearchScreenViewModel::class.java)

        return ComposeView(requireContext()).apply {
            setContent {
                AppCompatTheme {
                    // The debug overlay flag is read from the view model when the content composes
                    // and is passed into the explore state.
                    ExploreMainScreen(
                        exploreViewModel = exploreViewModel,
                        searchViewModel = searchViewModel,
                        getExploreState(exploreViewModel.showDebugOverlay)
                    )
                }
            }
        }
    }

    /**
     * These return constants regardless of the navigation state.
     */
    override fun isBackStackEmpty() = false

    override fun clearBackStack() = false

    override fun onBackPressed() = false


    override fun isIndependent() = true
}
