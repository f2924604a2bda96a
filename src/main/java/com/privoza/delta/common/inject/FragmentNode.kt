/*
 * Adapts a Fragment to ViewTreeNode. Each property is read from the fragment on every access and
 * never cached.
 */
package com.privoza.delta.common.inject

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import javax.inject.Inject

class FragmentNode @Inject constructor(
    private val fragment: Fragment
) : ViewTreeNode {
    /**
     * requireContext and requireActivity throw while the fragment is not attached, so read these
     * only between attach and detach.
     */
    override val context: Context
        get() = fragment.requireContext()

    override val activity: FragmentActivity
        get() = fragment.requireActivity()

    /**
     * This is the child manager, so fragments added through this node are nested inside this
     * fragment.
     */
    override val fragmentManager: FragmentManager
        get() = fragment.childFragmentManager

    override val lifecycleOwner: LifecycleOwner
        get() = fragment

    /**
     * Returns null when the fragment has no view, either before it is created or after it is
     * destroyed.
     */
    override fun <T : View> findViewById(id: Int) = fragment.view?.findViewById<T>(id)
}
