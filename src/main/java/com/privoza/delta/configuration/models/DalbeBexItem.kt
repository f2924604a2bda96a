package com.privoza.delta.configuration.models

import jk0.c_2

/**
 * enabled defaults to false when absent; id and states have no default.
 */
data class DalbeBexItem(
    @c_2(ENABLED)
    val enabled: Boolean = false,

    @c_2(ID)
    val id: String?,

    @c_2(STATES)
    val states: States?
)

private const val ID = "id"
private const val STATES = "states"
private const val ENABLED = "enabled"
