/*
 * Builds the action tray for a detail screen from the configuration, which is read synchronously.
 * Each entry point picks a template by content kind and reads its list of tray keys. buildDalbeBex
 * then turns that list into share, trailer, watchlist and download items, taking their labels from
 * the config's actionable items. A missing template or key list gives an empty tray, and a missing
 * label falls back to a built-in text; the chosen text is always passed through the string
 * provider.
 */
package app.dalbebex

import com.privoza.delta.common.StringProvider
import com.privoza.delta.configuration.models.ActionableItem
import config.mapping.ConfigRepository
import app.di5.Supplier
import xy.DalbeBex
import xy.ChannelItemMapper
import xy.DownloadItem
import xy.ShareItem
import xy.TrailerItem

class DetailDalbeBexProvider(
        private val stringProvider: Supplier<StringProvider>,
        private val dcgConfigRepository: Supplier<ConfigRepository>
) : DalbeBexProvider {

    override fun forCategoryType(categoryType: String): DalbeBex {
        val configSync = dcgConfigRepository.get().getConfigSync2()
        // A config without actionable items still builds the tray, and every item then falls back
        // to its built-in label.
        val actionableItems = configSync.detailScreen.actionableItems ?: emptyMap<String, ActionableItem>()

        // A missing template or missing dalbeBex yields null here, which the elvis below turns
        // into an empty tray.
        return with(configSync) {
            // Any other categoryType, including an empty one, uses the personality template. Case
            // is ignored, so "League" also selects the league template.
            if (categoryType.equals("league", ignoreCase = true)) {
                detailScreen.templates?.get("league")?.dalbeBex?.let {
                    buildDalbeBex(it, actionableItems)
                }
            } else {
                detailScreen.templates?.get("personality")?.dalbeBex?.let {
                    buildDalbeBex(it, actionableItems)
                }
            }
        }
            ?: DalbeBex.empty()
    }

    /**
     * Unlike forCategoryType, this has no default template, so a request that is not a series,
     * movie or special gets an empty tray.
     */
    override fun forRequest(request: DetailRequest): DalbeBex {
        val configSync = dcgConfigRepository.get().getConfigSync2()
        val actionableItems = configSync.detailScreen.actionableItems ?: emptyMap<String, ActionableItem>()

        // The checks run in this order, so a request that reports more than one kind uses the
        // first match: series before movie before special.
        return if (request.isSeries()) {
            with(configSync) {
                detailScreen.templates?.get("series")?.dalbeBex?.let {
                    buildDalbeBex(it, actionableItems)
                }
            }
        } else if (request.isMovie()) {
            with(configSync) {
                detailScreen.templates?.get("movie")?.dalbeBex?.let {
                    buildDalbeBex(it, actionableItems)
                }
            }
        } else if (request.isSpecial()) {
            with(configSync) {
                detailScreen.templates?.get("special")?.dalbeBex?.let {
                    buildDalbeBex(it, actionableItems)
                }
            }
        } else {
            DalbeBex.empty()
        }
            ?: DalbeBex.empty()
    }

    private fun buildDalbeBex(configDalbeBex: List<String>?, configActionableItems: Map<String, ActionableItem>): DalbeBex {
        if (configDalbeBex == null) {
            return DalbeBex.empty()
        }
        // Each item's visibility depends only on whether its key appears in the list, so the order
        // of the list and any duplicates in it have no effect.
        return DalbeBex(
                share = buildShareItem(configDalbeBex, configActionableItems),
                trailer = buildTrailerItem(configDalbeBex, configActionableItems),
                watchlist = buildWatchlistItem(configDalbeBex, configActionableItems),
                download = buildDownloadItem(configDalbeBex, configActionableItems)
        )
    }

    private fun buildDownloadItem(configDalbeBex: List<String>, configActionableItems: Map<String, ActionableItem>): DownloadItem {
        // The config label is used only when it is present and non-empty. For example, a
        // trayDisplayName of "" falls back to "Download".
        val itemName = configActionableItems["downloads"]
            ?.states?.default?.trayDisplayName
            ?.takeIf { it.isNotEmpty() }
            ?: "Download"

        return DownloadItem(
                isVisible = configDalbeBex.contains("downloads"),
                itemName = stringProvider.get().getString(itemName)
        )
    }

    private fun buildShareItem(configDalbeBex: List<String>, configActionableItems: Map<String, ActionableItem>): ShareItem {
        val itemName = configActionableItems["share"]
            ?.states?.default?.trayDisplayName
            ?.takeIf { it.isNotEmpty() }
            ?: "Share"

        return ShareItem(
                isVisible = configDalbeBex.contains("share"),
                itemName = stringProvider.get().getString(itemName)
        )
    }

    private fun buildTrailerItem(configDalbeBex: List<String>, configActionableItems: Map<String, ActionableItem>): TrailerItem {
        val itemName = configActionableItems["trailer"]
            ?.states?.default?.trayDisplayName
            ?.takeIf { it.isNotEmpty() }
            ?: "Trailer"
        return TrailerItem(
                isVisible = configDalbeBex.contains("trailer"),
                itemName = stringProvider.get().getString(itemName)
        )
    }

    private fun buildWatchlistItem(configDalbeBex: List<String>, configActionableItems: Map<String, ActionableItem>): ChannelItemMapper {
        // Watchlist and favorites share one slot. When both keys are listed, watchlist wins and
        // favorites is ignored, and with neither the slot is empty. For example, ["share",
        // "favorites"] yields a visible item labelled with the favorites label, or "Favorites" if
        // that label is missing.
        return when {
            configDalbeBex.contains("watchlist") -> {
                val itemName = configActionableItems["watchlist"]
                    ?.states?.default?.trayDisplayName
                    ?.takeIf { it.isNotEmpty() }
                    ?: "WatchList"

                ChannelItemMapper(
                        isVisible = true,
                        itemName = stringProvider.get().getString(itemName)
                )
            }
            configDalbeBex.contains("favorites") -> {
                val itemName = configActionableItems["favorites"]
                    ?.states?.default?.trayDisplayName
                    ?.takeIf { it.isNotEmpty() }
                    ?: "Favorites"

                ChannelItemMapper(
                        isVisible = true,
                        itemName = stringProvider.get().getString(itemName)
                )
            }
            else -> ChannelItemMapper.empty()
        }
    }
}
