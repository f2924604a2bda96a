/*
 * Converts a DetailScreenConfig into a DetailScreenConfiguration for one screen type, using the
 * lowercased type to pick a template. That template supplies the action-bar and DalbeBex id lists
 * and the content and showcase flags, and each id is resolved against the shared actionableItems
 * map. When a map, template or field is missing, the result falls back to an empty list, false or
 * the default duration.
 */
package com.privoza.delta.modeladaptation.detailscreenredesign.adaptation

import com.privoza.delta.common.StringProvider
import com.privoza.delta.configuration.models.ActionableItem
import com.privoza.delta.configuration.models.DetailScreenConfig
import com.privoza.delta.modeladaptation.detailscreenredesign.model.ActionBarItems
import com.privoza.delta.modeladaptation.detailscreenredesign.model.ActionItem
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DalbeBexItems
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DEFAULT_TOAST_DURATION_IN_MILLISECONDS
import com.privoza.delta.modeladaptation.detailscreenredesign.model.DetailScreenConfiguration
import com.privoza.delta.modeladaptation.detailscreenredesign.model.toActionBarItems
import com.privoza.delta.modeladaptation.detailscreenredesign.model.toDalbeBexItems

import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Transform [DetailScreenConfig] model into internal and platform independent model.
 * If any data is missing pick up defaults (see the [DetailScreenConfiguration] for defaults).
 */
class DetailScreenConfigurationAdapter(private val stringProvider: StringProvider) {

    /**
     * Returns null when either the id or its entry is null, so itemsFromTemplate drops that entry.
     * The four texts come from the sheet and tray keys of the default and selected states, and
     * each one falls back separately when its key or string is missing.
     */
    private fun adaptActionableItem(id: String?, input: ActionableItem?): ActionItem? {
        id ?: return null
        input ?: return null
        val unselectedName = getTitleForKey(input.states?.default?.sheetDisplayName)
        val selectedName = getTitleForKey(input.states?.selected?.sheetDisplayName)
        val unselectedLabel = getTitleForKey(input.states?.default?.trayDisplayName)
        val selectedLabel = getTitleForKey(input.states?.selected?.trayDisplayName)

        return ActionItem(id, unselectedName, selectedName, unselectedLabel, selectedLabel)
    }

    private fun getTitleForKey(key: String?): String = if (key != null) {
        stringProvider.getString(key) ?: ""
    } else {
        ""
    }

    /**
     * A missing templates map, a missing template or an unset flag each give false, and
     * isShowcaseEnabled follows the same rule.
     */
    private fun isContentEnabled(detailScreenConfig: DetailScreenConfig, templateName: String): Boolean {
        val template = detailScreenConfig.templates?.get(templateName)
        return template?.content ?: false
    }

    private fun isShowcaseEnabled(detailScreenConfig: DetailScreenConfig, templateName: String): Boolean {
        val template = detailScreenConfig.templates?.get(templateName)
        return template?.showcase ?: false
    }

    private fun itemsForActionBar(detailScreenConfig: DetailScreenConfig, templateName: String): ActionBarItems {
        val template = detailScreenConfig.templates?.get(templateName)
        val items = itemsFromTemplate(template?.actionBar, detailScreenConfig.actionableItems)
        return items.toActionBarItems()
    }

    private fun itemsForDalbeBex(detailScreenConfig: DetailScreenConfig, templateName: String): DalbeBexItems {
        val template = detailScreenConfig.templates?.get(templateName)
        val items = itemsFromTemplate(template?.dalbeBex, detailScreenConfig.actionableItems)
        return items.toDalbeBexItems()
    }

    // Keeps only the items listed in the template, in the template's order.
    private fun itemsFromTemplate(
        enabledIds: List<String>?,
        actionableItems: Map<String?, ActionableItem?>?
    ): List<ActionItem> {
        if (enabledIds == null || actionableItems == null) return emptyList()
        // Listed ids that are absent from the map are skipped, and map keys that are not listed
        // are dropped, including a null key. The remaining entries are sorted by their position in
        // enabledIds, so ids [share, watchlist] with map keys {watchlist, download, share} give
        // share, then watchlist.
        return actionableItems
            .filterKeys { enabledIds.contains(it) }
            .toSortedMap(compareBy<String?> { enabledIds.indexOf(it) })
            .map { adaptActionableItem(it.key, it.value) }
            .filterNotNull()
            .toList()
    }

    /**
     * The config value is in seconds and is converted to milliseconds, so 5 gives 5000. A negative
     * value becomes 0, a missing value uses the default constant unconverted, and TimeUnit caps an
     * overflowing value at Long.MAX_VALUE.
     */
    private fun normalizeToastDuration(value: Long?): Long = when {
        value == null -> DEFAULT_TOAST_DURATION_IN_MILLISECONDS
        value < 0 -> 0L
        else -> TimeUnit.SECONDS.toMillis(value)
    }

    fun adapt(detailScreenConfig: DetailScreenConfig, detailScreenType: String): DetailScreenConfiguration {
        // Locale.ROOT makes the lowercasing ignore the device locale, so "MOVIE" always becomes
        // "movie" and matches the template key. A null enabled flag counts as false.
        val templateName = detailScreenType.lowercase(Locale.ROOT)
        return DetailScreenConfiguration(
            templateName,
            itemsForActionBar(detailScreenConfig, templateName),
            itemsForDalbeBex(detailScreenConfig, templateName),
            detailScreenConfig.enabled == true,
            normalizeToastDuration(detailScreenConfig.toastDurationInSeconds),
            isContentEnabled(detailScreenConfig, templateName),
            isShowcaseEnabled(detailScreenConfig, templateName)
        )
    }

    /**
     * Get favorite configuration as an [ActionItem].
     */
    fun getFavoriteActionItem(detailScreenConfig: DetailScreenConfig, detailScreenType: String): ActionItem? {
        val templateName = detailScreenType.lowercase(Locale.ROOT)

        // Searches only the template's DalbeBex items and returns the first one with either id, in
        // the order those items are returned, or null when neither id is listed.
        return itemsForDalbeBex(detailScreenConfig, templateName).firstOrNull {
            it.id == "watchlist" || it.id == "favorites"
        }
    }
}
