/*
 * Binds an optional date to a clock display.
 */
package com.privoza.delta.home.showcase.view

import java.util.Date

interface ClockBinder {
    fun bind(clockDate: Date?)
}
