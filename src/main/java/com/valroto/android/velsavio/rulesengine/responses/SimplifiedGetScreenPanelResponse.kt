/*
 * Holds the screen panels and patterns of a screen-panel response; an instance built entirely from
 * defaults marks the empty state.
 */
package com.valroto.android.velsavio.rulesengine.responses

import com.valroto.android.velsavio.core.response.EmptyStateInfo
import com.valroto.android.velsavio.rulesengine.responses.simplified.models.pattern.Patterns
import com.valroto.android.velsavio.rulesengine.responses.simplified.screenpanel.ScreenPanel

data class SimplifiedGetScreenPanelResponse(
    val screenPanels: List<ScreenPanel> = emptyList(),
    val patterns: Patterns = Patterns(),
) : EmptyStateInfo {
    /**
     * Data-class equality compares both fields, so only contents equal to the defaults count as
     * empty.
     */
    override fun isEmpty(): Boolean = this == EMPTY

    companion object {
        val EMPTY = SimplifiedGetScreenPanelResponse()
    }
}
