/*
 * Dagger component contract that hands out the formatters and injects the logo view; Owner lets
 * the application supply it.
 */
package com.privoza.delta.commonuilib.inject

import com.privoza.delta.commonuilib.formatter.DateFormatter
import com.privoza.delta.commonuilib.formatter.TimeFormatter
import com.privoza.delta.commonuilib.view.NetworkAndMvpdLogoView

interface CommonUiComponent {
    val timeFormatter: TimeFormatter
    val dateFormatter: DateFormatter

    fun inject(view: NetworkAndMvpdLogoView)

    interface Owner {
        val commonUiComponent: CommonUiComponent
    }
}
