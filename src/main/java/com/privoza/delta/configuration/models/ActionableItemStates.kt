/*
 * Gson model holding two optional item states, read from "default" and "selected"; either may be
 * absent.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class ActionableItemStates(
    @SerializedName("default")
    val default: ActionableItemState? = null,
    @SerializedName("selected")
    val selected: ActionableItemState? = null
)
