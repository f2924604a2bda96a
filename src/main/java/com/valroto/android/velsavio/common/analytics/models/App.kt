package com.valroto.android.velsavio.common.analytics.models

import jk0.c_2

/**
 * Every field is nullable with a default, so a partial app description still builds.
 */
data class App(
    @c_2("build")
    val build: String? = null,

    @c_2("name")
    val name: String? = null,

    @c_2("namespace")
    val namespace: String? = null,

    @c_2("version")
    val version: String? = null,
)
