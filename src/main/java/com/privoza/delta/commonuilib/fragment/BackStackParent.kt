package com.privoza.delta.commonuilib.fragment

import androidx.fragment.app.FragmentManager

// Pops every back stack entry and runs the pending transactions; returns whether anything was popped
internal fun FragmentManager.clearBackStack(): Boolean = if (backStackEntryCount > 0) {
    (0 until backStackEntryCount).forEach { _ -> popBackStack() }
    // Pops are queued, so run them now so callers see the emptied stack on return.
    executePendingTransactions()
    true
} else {
    false
}
