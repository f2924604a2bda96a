/*
 * Moshi adapter that reads each item as a generic map and looks up its @type in ItemType. For
 * video, EPG listing and promo kinds it picks a concrete item class from other keys in the map.
 * Helpers also write logo entries into the map from DcgConfig: network logos by brand, and
 * affiliate logos derived from the call sign.
 */
package com.privoza.delta.network.model.shared.item.converters.moshi

import android.annotation.SuppressLint
import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.BurntInItem
import com.privoza.delta.network.model.shared.item.D2CWelcomeItem
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.privoza.delta.network.model.shared.item.PromoItem
import com.privoza.delta.network.model.shared.item.UnknownItem
import com.privoza.delta.network.model.shared.item.VideoItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for [AbstractItem]. It reads the json `@type` property to tell the kind of item;
 * writing is not supported.
 */
internal class AbstractItemAdapter(private val moshi: Moshi) : JsonAdapter<AbstractItem>() {

    override fun fromJson(reader: JsonReader): AbstractItem {
        // readJsonValue consumes the whole value, so the reader ends up past this item whichever
        // branch follows; the cast assumes the value is a json object.
        val jsonObject = reader.readJsonValue() as MutableMap<String, Any?>
        val type = jsonObject[TYPE] as String?
        when (ItemType.fromType(type ?: "") ?: ItemType.UNKNOWN) {
            ItemType.VIDEO, ItemType.EPG_LISTING -> {
                findEpgListingType(jsonObject)
            }
            ItemType.PROMO -> {
                findPromoType(jsonObject)
            }
            else -> {}
        }

        return UnknownItem()
    }

    override fun toJson(writer: JsonWriter, value: AbstractItem?) {
        // ignore
    }

    /**
     * Adds logo entries to the given map in place and returns that same map. A live event needs a
     * non-empty startDate and endDate plus the livePlayerScreenUrl and callSign keys; a brand
     * found for the call sign wins, otherwise an affiliate logo is tried. Video, season, show and
     * series items get networkLogo whenever displayBrand is present, even if no brand matches.
     */
    private fun fillLogo(responseMap: MutableMap<String, Any>, type: ItemType, dcgConfig: DcgConfig): MutableMap<String, Any> {
        // check for Live Events
        if (type == ItemType.EPG_LISTING) {
            val startDate = responseMap[START_DATE] as String?
            val endDate = responseMap[END_DATE] as String?
            val livePlayerExists = responseMap.containsKey(LIVE_PLAYER_SCREEN_URL)
            if (startDate.isNullOrEmpty().not() && endDate.isNullOrEmpty().not()) {
                if (livePlayerExists && responseMap.containsKey("callSign")) {
                    val callSign: String = responseMap[CALL_SIGN] as String? ?: ""
                    // An empty brand name is treated as no brand, which sends the call sign to the
                    // affiliate path.
                    val brandName = dcgConfig.getNetworkLogo(callSign)
                    if (brandName.isNotEmpty()) {
                        responseMap[NETWORK_LOGO] = dcgConfig.getNetworkImage(brandName)
                    } else {
                        val affiliate = getAffiliate(callSign)
                        if (affiliate.isNotEmpty()) {
                            responseMap[AFFILIATE_LOGO] = dcgConfig.getAffiliateImage(affiliate)
                        }
                    }
                }
            }
        }
        // check for VOD contents
        if (type == ItemType.VIDEO || type == ItemType.SEASON || type == ItemType.SHOW || type == ItemType.SERIES_TYPE) {
            if (responseMap.containsKey(DISPLAY_BRAND)) {
                val displayBrand = responseMap[DISPLAY_BRAND] as String? ?: ""
                val brandName = dcgConfig.getNetworkLogo(displayBrand)
                responseMap[NETWORK_LOGO] = dcgConfig.getNetworkImage(brandName)
            }
        }
        return responseMap
    }

    private fun findEpgListingType(map: Map<String, Any?>): Class<out AbstractItem> {
        // TODO check if we have a better way to find the type
        if (map.containsKey(REQUIRES_AUTH) && map.containsKey(REQUIRES_AUTH_LIVE)) {
            return PlayerScreenVideoItem::class.java
        }
        return VideoItem::class.java
    }

    @SuppressLint("DefaultLocale")
    private fun findPromoType(map: Map<String, Any?>): Class<out AbstractItem> {
        val promoType = map[PROMO_TYPE] as String? ?: ""
        // Promo types are matched exactly and case-sensitively, and an absent or unlisted
        // promoType gives UnknownItem.
        return when (PromoType.fromType(promoType) ?: PromoType.UNKNOWN) {
            PromoType.HERO -> D2CWelcomeItem::class.java
            PromoType.SHOWCASE_VIDEO, PromoType.SHOWCASE_EDITORIAL -> PromoItem::class.java
            PromoType.SHOWCASE_BURNT_IN -> BurntInItem::class.java
            else -> UnknownItem::class.java
        }
    }

    /**
     * For example, "KABC-TV" returns "KABC". "WX-1" has only a two-letter prefix, so the whole
     * "WX-1" is returned. "KA" and "NBC" both return an empty string.
     */
    private fun getAffiliate(callSign: String?): String {
        if (callSign.isNullOrEmpty()) {
            return ""
        }
        val dashIndex = callSign.indexOf('-')
        // Affiliate call signs begin with either a 'K' or 'W'
        if (callSign.startsWith("K") || callSign.startsWith("W")) {
            // Prefer the part before the dash when it has at least 3 characters
            if (dashIndex > -1) {
                val subString = callSign.substring(0, dashIndex)
                if (subString.length >= 3) {
                    return subString
                }
            }
            if (callSign.length >= 3) {
                return callSign
            }
        }
        return ""
    }
}
