/*
 * Adds a fragment to a fragment manager under a tag, optionally on the back stack, and commits it
 * either at once or asynchronously. addFragment passes through to addFragmentWithOptions with the
 * back stack turned off. If the manager or the fragment is null, neither function does anything.
 */
@file:JvmName("FragmentTransactionUtils")

package app.util6

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

fun addFragment(
    fragmentManager: FragmentManager?,
    fragment: Fragment?,
    tag: String?,
    executePendingTransactions: Boolean
) {
    addFragmentWithOptions(
        fragmentManager,
        fragment,
        tag,
        addToBackStack = false,
        backStackName = null,
        needExecutePendingTransactions = executePendingTransactions
    )
}

fun addFragmentWithOptions(
    fragmentManager: FragmentManager?,
    fragment: Fragment?,
    tag: String?,
    addToBackStack: Boolean,
    backStackName: String?,
    needExecutePendingTransactions: Boolean
) {
    fragmentManager?.let { manager ->
        fragment?.let {
            val transaction = manager.beginTransaction()
            transaction.add(it, tag)
            if (addToBackStack) {
                transaction.addToBackStack(backStackName)
            }
            // commitNow cannot be used on a transaction that was added to the back stack, because
            // FragmentManager throws in that case. Back-stack adds therefore always go through
            // commit.
            if (needExecutePendingTransactions && !addToBackStack) {
                transaction.commitNow()
            } else {
                transaction.commit()
            }
        }
    }
}
