/*
 * Hosts a nested navigation host whose graph resource ID arrives through the fragment arguments,
 * and exposes that host's back stack through HasBackStack. newInstance stores the ID,
 * onViewCreated inflates that graph into the host's controller, and the back-stack methods then
 * query or pop that same controller.
 */
package com.galdetor.mylist.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.privoza.delta.commonuilib.fragment.HasBackStack
import databinding.DownloadsNavBinding

class DownloadsNavFragment : Fragment(), HasBackStack {

    private lateinit var bindings: DownloadsNavBinding

    /**
     * Lazy, so it must first be read after onCreateView has set bindings; reading it earlier fails
     * on the uninitialized lateinit.
     */
    private val navController by lazy { bindings.fragDownloadsNavHost.getFragment<NavHostFragment>().navController }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindings = DownloadsNavBinding.inflate(layoutInflater, container, false)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyNavGraphArgument()
    }

    // Sets the nav host's graph to the one passed in the arguments
    private fun applyNavGraphArgument() {
        // With no arguments bundle, this step is skipped and the host keeps whatever graph it
        // already has.
        arguments?.getInt(ARG_NAV_GRAPH, 0)?.let { navGraphResId ->
            val navHostFragment: NavHostFragment = bindings.fragDownloadsNavHost.getFragment()

            val navController = navHostFragment.navController
            val navigation = navController.navInflater.inflate(navGraphResId)
            navController.graph = navigation
        }
    }

    /**
     * True when only the current destination remains, with no entry beneath it.
     */
    override fun isBackStackEmpty(): Boolean = navController.previousBackStackEntry == null

    /**
     * Returns true only if the controller actually popped an entry.
     */
    override fun onBackPressed(): Boolean = navController.popBackStack()

    override fun clearBackStack(): Boolean = false

    companion object {

        const val ARG_NAV_GRAPH = "downloadsNavGraph"

        fun newInstance(navGraphResId: Int): DownloadsNavFragment =
            DownloadsNavFragment().apply {
                val bundle = Bundle()
                bundle.putInt(ARG_NAV_GRAPH, navGraphResId)
                arguments = bundle
            }
    }
}
