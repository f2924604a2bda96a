package com.privoza.delta.configuration.models

import jk0.c_2

/**
 * states defaults to null when the key is absent.
 */
data class ActionableItem(

        @c_2("states")
        val states: ActionableItemStates? = null
)
