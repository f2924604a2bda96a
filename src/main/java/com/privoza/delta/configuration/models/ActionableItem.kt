/*
 * Gson model holding an optional ActionableItemStates under the "states" key.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class ActionableItem(

        @SerializedName("states")
        val states: ActionableItemStates? = null
)
