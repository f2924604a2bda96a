package com.privoza.delta.home

import io.reactivex.Maybe

/**
 * Represents a delegate that provides an auto play configuration.
 */
interface AutoPlayDelegate {
    /**
     * Return specifying if auto play should be supported.
     */
    public fun getAutoPlayConfiguration(): Maybe<AutoPlayConfiguration>

    companion object {
        /**
         * Represent a disabled auto play delegate.
         */
        val DISABLED: AutoPlayDelegate = object : AutoPlayDelegate {
            // Completes without emitting, so callers see no configuration and auto play stays off.
            override fun getAutoPlayConfiguration(): Maybe<AutoPlayConfiguration> = Maybe.empty()
        }
    }
}
