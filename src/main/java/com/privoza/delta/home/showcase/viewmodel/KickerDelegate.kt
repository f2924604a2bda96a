/*
 * Supplies an optional kicker string, and EMPTY always supplies null.
 */
package com.privoza.delta.home.showcase.viewmodel

interface KickerDelegate {
    val kicker: String?

    companion object {
        val EMPTY = object : KickerDelegate {
            override val kicker: String? = null
        }
    }
}
