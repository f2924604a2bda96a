package com.privoza.delta.navigation.view.navigator

/**
 * Enum class for fragment transaction operations
 */
enum class TransactionOperation {
    /**
     * NONE applies no fragment operation; only a warning is logged.
     */
    NONE,
    REPLACE,
    ADD,
    REMOVE,
    ATTACH,
    DETACH,
    SHOW,
    HIDE
}
