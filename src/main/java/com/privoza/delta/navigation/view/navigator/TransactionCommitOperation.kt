package com.privoza.delta.navigation.view.navigator

/**
 * Enum class for transaction commit operation
 */
enum class TransactionCommitOperation {
    /**
     * COMMIT runs the transaction later.
     */
    COMMIT,
    /**
     * COMMIT_NOW executes it at once.
     */
    COMMIT_NOW,
    COMMIT_ALLOWING_STATE_LOSS,
    COMMIT_NOW_ALLOWING_STATE_LOSS
}
