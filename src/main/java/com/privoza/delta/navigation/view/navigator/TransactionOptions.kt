/*
 * Holds one fragment transaction's settings; defaults replace the fragment, add it to the back
 * stack and commit normally.
 */
package com.privoza.delta.navigation.view.navigator

/**
 * FragmentTransaction options
 */
data class TransactionOptions(
    val operation: TransactionOperation = TransactionOperation.REPLACE,
    val transactionTag: String? = null,
    val addToBackStack: Boolean = true,
    val backStackStateTag: String? = null,
    val commitOperation: TransactionCommitOperation = TransactionCommitOperation.COMMIT
) {
    /**
     * Compared by data-class equality, NONE marks a filter that handles navigation itself when it
     * returns true.
     */
    companion object {
        @JvmStatic
        val NONE = TransactionOptions(TransactionOperation.NONE)
    }
}
