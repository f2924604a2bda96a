/*
 * Declares a manager that turns a raw screen panel response into a simplified screens live
 * response, with rule configuration and event logging that can be changed at runtime.
 */
package com.valroto.android.velsavio.epg.api.rulesengine.interfaces

import com.valroto.android.velsavio.epg.api.rulesengine.configuration.VelsaVioRulesConfiguration
import com.valroto.android.velsavio.rulesengine.responses.SimplifiedGetScreensLiveResponse
import com.valroto.android.velsavio.rulesengine.responses.original.screenpanel.ScreenPanelResponse

interface VelsaVioRulesManagerInterface {
    /**
     * isOverlappingListing defaults to false when a caller omits it.
     */
    fun applyRulesToScreensLiveResponse(
        response: ScreenPanelResponse,
        isOverlappingListing: Boolean = false
    ): SimplifiedGetScreensLiveResponse

    fun updateRulesConfiguration(
        velsaVioRuleConfiguration: VelsaVioRulesConfiguration
    )

    fun updateEventLogging(eventLogging: Boolean)
}
