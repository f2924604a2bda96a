/*
 * Gson model for one item, with an enabled flag, an id and optional States; its JSON keys are kept
 * in file-private constants.
 */
package com.privoza.delta.configuration.models

import com.google.gson.annotations.SerializedName

data class DalbeBexItem(
    @SerializedName(ENABLED)
    val enabled: Boolean = false,

    @SerializedName(ID)
    val id: String?,

    @SerializedName(STATES)
    val states: States?
)

private const val ID = "id"
private const val STATES = "states"
private const val ENABLED = "enabled"
