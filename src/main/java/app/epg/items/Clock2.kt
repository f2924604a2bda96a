/*
 * Puts current-time reads behind an interface so callers can swap in another clock; the default
 * reads the system afresh on every property access.
 */
package app.epg.items

import java.util.Calendar
import java.util.Date

interface Clock2 {

    val calendar: Calendar

    val timeMillis: Long

    val date: Date

    companion object {
        val default: Clock2 = object : Clock2 {

            override val calendar: Calendar
                get() = Calendar.getInstance()

            override val timeMillis: Long
                get() = System.currentTimeMillis()

            override val date: Date
                get() = Date()
        }
    }
}
