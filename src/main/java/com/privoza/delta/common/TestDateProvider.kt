/*
 * DateProvider with a settable clock: now and calendar are rebuilt from currentTimeMillis on every
 * read, so changing it moves both.
 */
package com.privoza.delta.common

import java.util.Calendar
import java.util.Date

class TestDateProvider(override var currentTimeMillis: Long) : DateProvider {

    override val now: Date
        get() = Date(currentTimeMillis)

    override val calendar: Calendar
        get() = Calendar.getInstance().apply {
            timeInMillis = currentTimeMillis
        }
}
