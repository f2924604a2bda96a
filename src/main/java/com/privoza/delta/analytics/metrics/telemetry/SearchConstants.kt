/*
 * Holds a single event-label string for a drop-down category click.
 */
package com.privoza.delta.analytics.metrics.telemetry

object SearchConstants {
    const val DROP_DOWN_CATEGORY_CLICKED = "Drop Down Category Item Clicked"
}
