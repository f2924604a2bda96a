/*
 * Adapts a Fragment to ViewHost, the fragment counterpart of ActivityHost.
 */
package app.di6

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.u_2

internal class FragmentHost(private val fragment: Fragment) : ViewHost {

    /**
     * requireActivity and requireContext throw while the fragment is not attached.
     */
    override fun requireActivity(): FragmentActivity = fragment.requireActivity()

    override fun getChildFragmentManager(): FragmentManager = fragment.childFragmentManager

    override fun getContext(): Context = fragment.requireContext()

    override fun getViewModelStore(): u_2 = fragment

    /**
     * Null when the fragment has no view yet or its view is already destroyed.
     */
    override fun findViewById(id: Int): View? = fragment.view?.findViewById(id)
}
