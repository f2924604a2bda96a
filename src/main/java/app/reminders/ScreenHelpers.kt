/*
 * Null-safe helpers that read a type label from screen models. They return "unknown" whenever the
 * screen or any link in the chain is missing.
 */
package app.reminders

import com.privoza.delta.network.model.detail.DetailScreen
import com.privoza.delta.network.model.shared.CategoryDetailsScreen
import com.privoza.delta.network.model.shared.item.ShowItem

/**
 * Takes the first ShowItem in the first panel whose panelType is "showBranding".
 */
internal fun DetailScreen?.brandingSeriesType(): String {
    return this?.panels?.members?.find { it.panelType == "showBranding"}
        ?.items?.members?.filterIsInstance<ShowItem>()?.firstOrNull()?.seriesType ?: "unknown"
}

internal fun CategoryDetailsScreen?.categoryType(): String {
    return this?.categoryType ?: "unknown"
}
