package com.valroto.android.velsavio.rulesengine.download.enums

/**
 * The kinds of response the rules engine applies rules to. Benchmark events report the name.
 */
enum class ResponseType {

    SCREEN_PANEL_LIVE,
    SCREEN_PANEL_HOME,
    SCREEN_PANEL_BY_ID,
    SCREEN_PANEL_BY_ID_PAGING,
    SCREEN_PANEL_EVENT
}
