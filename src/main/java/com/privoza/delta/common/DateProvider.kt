package com.privoza.delta.common

import java.util.Calendar
import java.util.Date

interface DateProvider {
    val now: Date
    val calendar: Calendar
    val currentTimeMillis: Long

    companion object {
        /**
         * Each read builds a fresh Date or Calendar from the current clock, so values are never
         * cached.
         */
        val SYSTEM = object : DateProvider {
            override val now: Date get() = Date()
            override val calendar: Calendar get() = Calendar.getInstance()
            override val currentTimeMillis get() = System.currentTimeMillis()
        }
    }
}
