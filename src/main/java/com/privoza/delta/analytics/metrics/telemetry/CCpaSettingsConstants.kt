/*
 * Holds a single event-label string for a settings switch click.
 */
package com.privoza.delta.analytics.metrics.telemetry

object CCpaSettingsConstants {
    const val SWITCH_DO_NOT_SELL_MY_INFO = "switchDoNotSellMyInfo Clicked"
}
