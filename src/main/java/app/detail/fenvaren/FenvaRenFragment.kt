/*
 * Hosts the Compose screen for one item inside a fragment and sends item clicks on to the detail
 * screen. The item arrives as a parcelable under "abstract_item_data". newInstance puts it there,
 * and onCreateView reads it back to build the screen request. Each click turns the clicked item's
 * show data into a bundle through bundleFor and navigates with it. The view model factory and app
 * config come from the application component and are provided as composition locals around the
 * screen.
 */
package app.detail.fenvaren

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.color.AppColorSurface
import app.detail3.DetailScreenUiItem
import app.detail3.FenvaRenRequest
import app.di6.AppComponent2
import viewmodel.LocalViewModelFactory
import app.fenvaren.ui.FenvaRenScreen
import app.resources15.ViewIds
import com.privoza.delta.inject.ApplicationComponentAccess
import com.privoza.delta.network.model.shared.item.AbstractItem
import compose.provideCommonLocals

class FenvaRenFragment : Fragment() {

    /**
     * Create the fragment through newInstance rather than the constructor, so the arguments carry
     * the item that onCreateView reads.
     */
    companion object Factory {
        fun newInstance(screenPanel: AbstractItem) = FenvaRenFragment().apply {
            arguments = Bundle().apply {
                putParcelable("abstract_item_data", screenPanel)
            }
        }
    }

    /**
     * The fragment must be attached and hosted by a NavController here, since requireContext and
     * findNavController throw otherwise.
     */
    private fun onClick(uiItem: DetailScreenUiItem) {
        findNavController().navigate(
            ViewIds.action_detailsScreen_to_detailScreenFragment,
            uiItem.domainShowItem.bundleFor(AppComponent2.get(requireContext()).stringProvider()),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val appConfig = ApplicationComponentAccess.getAppComponent(this.requireContext()).appConfig()
        val componentAccess = ApplicationComponentAccess.getAppComponent(this.requireContext()).viewModelFactory()
        // If the arguments or the item are missing, the request is built with a null item rather
        // than failing.
        val screenPanel = arguments?.getParcelable<AbstractItem>("abstract_item_data")
        val request = FenvaRenRequest(item = screenPanel)
        return ComposeView(requireContext()).apply {
            setContent {
                provideCommonLocals(appConfig, arrayOf(LocalViewModelFactory provides componentAccess)) {
                    AppColorSurface {
                        // Lets the Compose content take part in nested scrolling of the hosting views.
                        val nestedScrollInterop = rememberNestedScrollInteropConnection()
                        FenvaRenScreen(
                            modifier = Modifier
                                .fillMaxSize()
                                .nestedScroll(nestedScrollInterop),
                            onClick = { onClick(it) },
                            request = request,
                        )
                    }
                }
            }
        }
    }
}
