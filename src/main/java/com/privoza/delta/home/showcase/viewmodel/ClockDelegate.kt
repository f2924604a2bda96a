/*
 * Exposes an optional date for a showcase clock; the EMPTY instance always returns null.
 */
package com.privoza.delta.home.showcase.viewmodel

import java.util.Date

interface ClockDelegate {

    val clockDate: Date?

    companion object {
        val EMPTY = object : ClockDelegate {
            override val clockDate: Date?
                get() = null
        }
    }
}
