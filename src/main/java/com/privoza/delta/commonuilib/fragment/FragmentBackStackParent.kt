/*
 * Exposes a fragment's child fragment manager as HasBackStack, fetching the fragment from the
 * provider on every call rather than holding one instance.
 */
package com.privoza.delta.commonuilib.fragment

import androidx.fragment.app.Fragment
import javax.inject.Provider

class FragmentBackStackParent(
    private val fragment: Provider<Fragment>
) : HasBackStack {
    /**
     * The lambda acts as a Provider that always returns this same fragment.
     */
    constructor(fragment: Fragment) : this({ fragment })

    override fun clearBackStack(): Boolean {
        return fragment.get().childFragmentManager.clearBackStack()
    }

    override fun isBackStackEmpty(): Boolean {
        return fragment.get().childFragmentManager.backStackEntryCount == 0
    }

    /**
     * Only the top entry is popped, and it is run at once so the stack is already updated when
     * true is returned.
     */
    override fun onBackPressed(): Boolean {
        val fm = fragment.get().childFragmentManager
        return if (fm.backStackEntryCount > 0) {
            fm.popBackStack()
            fm.executePendingTransactions()
            true
        } else {
            false
        }
    }
}
