/*
 * Pairs the live TV screen with the number of hours the guide looks ahead.
 */
package com.privoza.delta.modeladaptation.epg.model

import com.privoza.delta.network.model.shared.AbstractScreen

data class EpgScreen(
    val liveTvScreen: AbstractScreen,
    val lookAheadHours: Int
)
