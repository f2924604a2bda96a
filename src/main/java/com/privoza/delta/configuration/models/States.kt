/*
 * Pairs default and selected item states, read by Gson from the two private key constants; either
 * may be null.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

private const val DEFAULT = "default"

private const val SELECTED = "selected"

data class States(
    @SerializedName(DEFAULT) val default: DalbeBexItemState?,
    @SerializedName(SELECTED) val selected: DalbeBexItemState?
)
