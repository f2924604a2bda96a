package com.privoza.delta.configuration.models

import jk0.c_2

/**
 * Both refresh intervals are in minutes and default to 60, one hour.
 */
data class RefreshScreenInMinutes(
    @c_2("watch")
    val watch: Int = 60,
    @c_2("find")
    val find: Int = 60
)
