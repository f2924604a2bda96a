/*
 * End-card countdown state: unknown, an overrun label, or an up-next label with seconds.
 */
package com.privoza.delta.watch.ui.app.endcard

sealed class CountdownTime {
    object Unknown : CountdownTime()
    data class Overrun(val label: String) : CountdownTime()
    data class UpNext(val label: String, val seconds: Int) : CountdownTime()
}
