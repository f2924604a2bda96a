package com.privoza.delta.explore.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.privoza.delta.common.StringProvider
import com.privoza.delta.commonuilib.fragment.HasBackStack
import com.privoza.delta.inject.ApplicationComponentAccess
import app.di7.AppConfig
import explore.ExploreMainScreen
import explore.main.ExploreViewModel
import ext.windowSizeClass
import javax.inject.Inject
import locals.provideCommonLocals
import navigation.findNavController
import playback.VideoSessionInteractor
import providers.getCompactCache
import resources.R
import app.injection.data.SearchViewModel
import state.rememberExploreState
import theme.applyAppTheme
import ui.FindDeepLink

class LegacySearchFragment : Fragment(), HasBackStack {

    @Inject
    lateinit var videoSessionInteract: VideoSessionInteractor

    @Inject
    lateinit var stringProvider: StringProvider

    @Inject
    lateinit var foxOwner: AppConfig

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val DEEPLINK_CONFIG = "KEY_DEEPLINK_CONFIG"

    @Composable
    fun getExploreState(isDebugOverlayEnabled: Boolean, deepLink: FindDeepLink?) =
        rememberExploreState(
            navController = findNavController(requireView()),
            videoItemSelected = { playable -> videoSessionInteract.startPlayback(playable) },
            appStringProvider = stringProvider,
            viewModelProviderFactory = viewModelFactory,
            abstractProfileManager = getCompactCache().current,
            isDebugOverlayEnabled = isDebugOverlayEnabled,
            actionId = R.id.action_original_findFragment_to_detailScreenFragment,
            deepLink = deepLink
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected fields are set if restored child
        // state needs them.
        ApplicationComponentAccess.getAppComponent(requireContext()).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Both view models are scoped to this fragment, so they are recreated whenever the
        // fragment itself is recreated.
        val exploreViewModel = ViewModelProvider(
            this,
            viewModelFactory
        ).get(ExploreViewModel::class.java)
        val searchViewModel = ViewModelProvider(
            this,
            viewModelFactory
        ).get(SearchViewModel::class.java)

        // A panel id only builds a deep link when no deep link config was passed
        var deepLink: FindDeepLink? = arguments?.getParcelable(DEEPLINK_CONFIG)
        // A panel id builds a deep link only when no deep link config was passed; the config
        // always wins.
        if (arguments?.containsKey("ARG_PANEL_ID") == true && deepLink == null) {
            // A present key holding a null string leaves the deep link null.
            deepLink = arguments?.getString("ARG_PANEL_ID")?.let {
                FindDeepLink(panelId = it)
            }
        }

        return ComposeView(requireContext()).apply {
            setContent {
                provideCommonLocals(
                    owner = foxOwner,
                    getCompactCache().provides(requireActivity().windowSizeClass)
                ) {
                    applyAppTheme {
                        ExploreMainScreen(
                            viewModel = exploreViewModel,
                            searchViewModel = searchViewModel,
                            getExploreState(exploreViewModel.isDebugOverlayEnabled, deepLink)
                        )
                    }
                }
            }
        }
    }

    /**
     * Always reports a non-empty back stack, while clearBackStack and onBackPressed always return
     * false, so nothing is handled here.
     */
    override fun isBackStackEmpty() = false

    override fun clearBackStack() = false

    override fun onBackPressed() = false


    override fun isIndependent() = true
}
