/*
 * Supplies the current time as Date, Calendar and milliseconds, and meets Clock2 by mapping its
 * timeMillis and date onto these.
 */
package com.privoza.delta.common

import app.epg.items.Clock2
import java.util.Calendar
import java.util.Date

interface DateProvider : Clock2 {
    val now: Date
    override val calendar: Calendar
    val currentTimeMillis: Long
    override val timeMillis: Long get() = currentTimeMillis
    override val date: Date get() = now

    companion object {
        /**
         * Each getter reads the system clock on every access, so no value is cached.
         */
        val SYSTEM = object : DateProvider {
            override val now: Date get() = Date()
            override val calendar: Calendar get() = Calendar.getInstance()
            override val currentTimeMillis get() = System.currentTimeMillis()
        }
    }
}
