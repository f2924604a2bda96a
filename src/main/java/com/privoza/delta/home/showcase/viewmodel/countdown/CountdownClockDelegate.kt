/*
 * Offers the item's start date as the clock date only when the countdown flag passed in is on, and
 * null otherwise.
 */
package com.privoza.delta.home.showcase.viewmodel.countdown

import com.privoza.delta.home.showcase.viewmodel.ClockDelegate
import com.privoza.delta.modeladaptation.home.model.CountdownCollectionItem

import java.util.Date

class CountdownClockDelegate(
    private val item: CountdownCollectionItem,
    private val isCountdownEnabled: Boolean
) : ClockDelegate {
    override val clockDate: Date?
        get() = if (isCountdownEnabled) item.startDate else null
}
