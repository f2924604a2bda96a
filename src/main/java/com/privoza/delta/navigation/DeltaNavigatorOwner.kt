package com.privoza.delta.navigation

/**
 * Should be implemented by any context that wishes to give away navigation.
 * */
interface DeltaNavigatorOwner {
    /**
     * Returns the navigator that the owning context exposes to its children.
     */
    fun getDeltaNavigator(): DeltaNavigator
}
