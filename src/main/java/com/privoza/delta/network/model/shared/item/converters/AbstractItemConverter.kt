/*
 * Gson deserializer that turns a JSON item into a concrete AbstractItem subclass chosen by its
 * "@type" value. Before choosing, preProcess edits the JSON object in place: it blocks to fetch a
 * DcgConfig and adds logo, curtain-riser, rating, brand, analytics and ad fields looked up from
 * it. Because preProcess runs first and keeps the same object, the later context.deserialize call
 * sees the added keys. Promo items are further split by "promoType", and Video or EPGListing items
 * by whether both auth keys are present; anything unmatched becomes UnknownItem.
 */
package com.privoza.delta.network.model.shared.item.converters

import com.privoza.delta.configuration.models.DcgConfig
import com.privoza.delta.network.model.shared.item.AbstractItem
import com.privoza.delta.network.model.shared.item.BurntInItem
import com.privoza.delta.network.model.shared.item.CategoryItem
import com.privoza.delta.network.model.shared.item.CountdownItem
import com.privoza.delta.network.model.shared.item.D2CWelcomeItem
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.privoza.delta.network.model.shared.item.PromoItem
import com.privoza.delta.network.model.shared.item.ScreenItem
import com.privoza.delta.network.model.shared.item.SeasonItem
import com.privoza.delta.network.model.shared.item.ShowItem
import com.privoza.delta.network.model.shared.item.UnknownItem
import com.privoza.delta.network.model.shared.item.VideoItem
import com.privoza.delta.network.model.shared.item.VideoListItem
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.legacy.StaticFeatureFlagReader
import com.privoza.delta.featureflag.reader.currentStringFeatureFlag
import javax.inject.Provider
import logging.AppLogger
import io.reactivex.Single
import java.lang.reflect.Type

/**
 * configSource is read once per preProcess call, so each deserialized item fetches and blocks on a
 * fresh Single.
 */
open class AbstractItemConverter(private val configSource: Provider<Single<DcgConfig>>) : JsonDeserializer<AbstractItem> {

    /**
     * Type and promoType values are matched exactly and case-sensitively, except CATEGORY and the
     * PROMO_TYPE_* values, which deserialize compares ignoring case.
     */
    companion object {
        private const val TEXT = "Text"
        private const val CATEGORY = "Category"
        private const val VIDEO = "Video"
        private const val SCREEN = "Screen"
        private const val TYPE = "@type"
        private const val DISPLAY_BRAND = "displayBrand"
        private const val PLAYER_CURTAIN_RISER = "playerCurtainRiser";
        private const val PLAYER_DYNAMIC_RATING = "playerDynamicRating";
        private const val NIELSEN_DAR = "nielsenDAR"
        private const val AD_ENV = "adEnv"
        private const val NETWORK = "network"
        private const val NETWORK_BRAND = "networkBrand";
        private const val SERIES_TYPE = "Series";
        private const val SHOW = "Show"
        private const val SEASON = "Season"
        private const val CALL_SIGN = "callSign"
        private const val AFFILIATE_LOGO = "affiliateLogo"
        private const val AFFILIATE_LOGO_STACKED = "affiliateLogoStacked"
        private const val NETWORK_LOGO = "networkLogo"
        private const val LIVE_PLAYER_SCREEN_URL = "livePlayerScreenUrl"
        private const val START_DATE = "startDate"
        private const val END_DATE = "endDate"
        private const val EPGLISTING = "EPGListing"
        private const val FOXNATIONDIGITALCHANNEL = "fndc"
        private const val FOXNATION = "foxnation";
        private const val PROMO = "Promo";
        private const val PROMO_TYPE = "promoType";
        private const val PROMO_TYPE_SHOWCASE_EDITORIAL = "showcaseEditorialPromo";
        private const val PROMO_TYPE_SHOWCASE_VIDEO = "showcaseVideoPromo";
        private const val PROMO_TYPE_SHOWCASE_BURNT_IN = "showcaseBurntIn";
        private const val PROMO_TYPE_COUNTDOWN = "countdown";
        private const val PROMO_TYPE_HERO = "hero";
        private const val VIDEO_LIST = "VideoList";
        private const val REQUIRES_AUTH = "requiresAuth";
        private const val REQUIRES_AUTH_LIVE = "requiresAuthLive";
    }

    /**
     * Adds keys to jsonObject itself and returns that same object, so callers may use either
     * reference. A null type leaves the object unchanged.
     */
    private fun fillLogo(jsonObject: JsonObject, type: String?, dcgConfig: DcgConfig): JsonObject {
        val json = jsonObject
        if (type == null) {
            return json
        }
        if (type == EPGLISTING) {
            // A missing or null startDate or endDate is treated as absent.
            val startDate = json[START_DATE]?.takeIf { !it.isJsonNull }?.asString ?: ""
            val hasStartDate = startDate != ""

            val endDate = json[END_DATE]?.takeIf { !it.isJsonNull }?.asString ?: ""
            val hasEndDate = endDate != ""

            // has() is true even when the key holds JSON null, so only the key's presence is
            // required here.
            val hasLivePlayerScreenUrl = json.has(LIVE_PLAYER_SCREEN_URL)

            if (hasStartDate && hasEndDate && hasLivePlayerScreenUrl) {
                if (json.has(CALL_SIGN)) {
                    val callSign = json[CALL_SIGN].asString
                    val network = dcgConfig.getNetworkLogo(callSign)
                    // A non-empty network from getNetworkLogo wins; only an empty result falls
                    // back to affiliate images derived from the call sign.
                    if (network != "") {
                        val logo = dcgConfig.getNetworkImage(network)
                        json.addProperty(NETWORK_LOGO, logo)
                    } else {
                        // If getAffiliate yields null, no logo key of either kind is added for
                        // this EPG listing.
                        val affiliate = getAffiliate(callSign)
                        if (affiliate != null && affiliate.isNotEmpty()) {
                            val affiliateLogo = dcgConfig.getAffiliateImage(affiliate)
                            val affiliateLogoStacked = dcgConfig.getAffiliateImageStacked(affiliate)
                            json.addProperty(AFFILIATE_LOGO, affiliateLogo)
                            json.addProperty(AFFILIATE_LOGO_STACKED, affiliateLogoStacked)
                        }
                    }
                }
            }
        }
        // EPGListing is not in this branch, so an EPG listing gets a network logo only through its
        // call sign above.
        when (type) {
            SEASON, SERIES_TYPE, SHOW, VIDEO -> {
                if (json.has(DISPLAY_BRAND)) {
                    val displayBrand = json[DISPLAY_BRAND].asString
                    val network = dcgConfig.getNetworkLogo(displayBrand)
                    val logo = dcgConfig.getNetworkImage(network)
                    json.addProperty(NETWORK_LOGO, logo)
                }
            }
        }

        return json
    }

    /**
     * Only call signs starting with "K" or "W" give an affiliate; all others return null. Example:
     * "KABC-TV" has its dash at 4, giving "KABC"; "WX-1" gives the prefix "WX", which is shorter
     * than 3, so the whole "WX-1" is used; "KAB" with no dash returns "KAB".
     */
    private fun getAffiliate(callSign: String?): String? {
        if (callSign == null || callSign.isEmpty()) {
            return null
        }
        val dash = callSign.indexOf('-')
        var affiliate: String? = null
        if (callSign.startsWith("K") || callSign.startsWith("W")) {
            if (dash > -1) {
                val tempCallSign = callSign.substring(0, dash)
                if (tempCallSign.isNotEmpty() && tempCallSign.length >= 3) {
                    affiliate = tempCallSign
                }
            }
            if (affiliate == null) {
                if (callSign.isNotEmpty() && callSign.length >= 3) {
                    affiliate = callSign
                }
            }
        }
        return affiliate
    }

    // True when no whitelist is configured or the network is listed in it.
    private fun hideNetworkLogoIfNotWhitelisted(network: String): Boolean {
        val featureFlags = StaticFeatureFlagReader
        val whitelistValue = featureFlags.reader.currentStringFeatureFlag(FeatureFlagKey.NETWORK_LOGO_WHITELIST)
        if (whitelistValue.isEmpty()) {
            return true
        }
        // Entries are matched exactly, without trimming spaces. Trailing empty entries are
        // dropped, so "a,b," becomes [a, b], but an inner empty entry from "a,,b" stays.
        val whitelist = whitelistValue.split(",").dropLastWhile { it.isEmpty() }
        return HashSet(whitelist).contains(network)
    }

    /**
     * Logs a warning and does nothing for null or non-object input. Otherwise it mutates the
     * object, so calling it twice on the same JSON reprocesses keys that were already replaced.
     */
    internal fun preProcess(json: JsonElement?, type: String?) {
        if (json == null) {
            AppLogger.warn("Unable to pre-process a null JsonElement.")
            return
        }

        if (!json.isJsonObject) {
            AppLogger.warn("Unable to pre-process a JsonElement, as it is not of instance type JsonObject.")
            return
        }
        // Blocks the calling thread until the config is available; an error from the Single is
        // rethrown here as an exception.
        val dcgConfig = configSource.get().blockingGet()

        val jsonObject = json.asJsonObject
        // Shadows the json parameter but refers to the same object, so all additions below land in
        // the caller's JsonElement.
        val json = fillLogo(jsonObject,type,dcgConfig)
            if (json.has(DISPLAY_BRAND)) {
                val displayBrand = json[DISPLAY_BRAND].asString
                // The display brand FOXNATION is looked up under FOXNATIONDIGITALCHANNEL; every
                // other brand is looked up as is.
                val curtainRiser = dcgConfig.getPlayerCurtainRiserLogoUrl(if (displayBrand == FOXNATION) FOXNATIONDIGITALCHANNEL else displayBrand)
                json.addProperty(PLAYER_CURTAIN_RISER, curtainRiser)
            }

            if (json.has(PLAYER_DYNAMIC_RATING)) {
                val playerDynamicRating = json[PLAYER_DYNAMIC_RATING].asString
                // The rating value is replaced in place by the result of getRatingImage, so after
                // this step the key no longer holds the original rating.
                val rating = dcgConfig.getRatingImage("", playerDynamicRating)
                json.addProperty(PLAYER_DYNAMIC_RATING, rating)
            }

            if (type == VIDEO || type == EPGLISTING) {
                if (json.has(NETWORK)) {
                    val network = json[NETWORK].asString
                    val brand = dcgConfig.getBrand(network)
                    json.addProperty(NETWORK_BRAND, brand)
                }

                // Gson stores a null value from addProperty as JSON null, so nielsenDAR and adEnv
                // are always present on Video and EPGListing items, even when the config has no
                // value.
                val nielsenDARAppId: String? = dcgConfig.analytics.nielsenDAR?.nielsenDARAppId

                json.addProperty(NIELSEN_DAR, nielsenDARAppId)

                val environment = dcgConfig.ads?.environment

                json.addProperty(AD_ENV, environment)
            }
            // Runs after fillLogo, so a non-whitelisted network overrides any logo filled above
            // with an empty string.
            if(json.has(NETWORK)){
                val network = json[NETWORK].asString
               if(!hideNetworkLogoIfNotWhitelisted(network)){
                   json.addProperty(NETWORK_LOGO, "" )
               }
            }
            // Drop null entries from every array property
            json.entrySet().filter { it.value.isJsonArray }.forEach {
                // Only arrays directly under the top-level object are cleaned; arrays inside
                // nested objects are left as they are.
                it.value.asJsonArray.removeAll { it == null || it.isJsonNull  }
            }

    }

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): AbstractItem? {
        // Null input, a JSON array, or an object without "@type" yields UnknownItem.empty(null)
        // without preprocessing.
        if (json == null || json.isJsonArray || !json.asJsonObject.has(TYPE) || json.asJsonObject.get(TYPE).asString == null) {
            return UnknownItem.empty(null)
        }
        val type = json.asJsonObject.get(TYPE).asString
        // Must run before dispatch so the chosen subclass is deserialized from the enriched
        // object.
        preProcess(json,type)

        if (type == SCREEN) {
            return context.deserialize(json, ScreenItem::class.java)
        }
        if (type.equals(other = CATEGORY, ignoreCase = true)) {
                return context.deserialize(json, CategoryItem::class.java)
        }
        if (type == VIDEO || type == EPGLISTING) {
            // Only the presence of both keys matters, not their values; having either one alone
            // still gives a plain VideoItem.
            if (json.asJsonObject.has(REQUIRES_AUTH) && json.asJsonObject.has(REQUIRES_AUTH_LIVE)) {
                return context.deserialize(json, PlayerScreenVideoItem::class.java)
            }
            return context.deserialize(json, VideoItem::class.java)
        }
        if (type == SHOW || type == SERIES_TYPE ) {
            return context.deserialize(json, ShowItem::class.java)
        }
        if (type == SEASON ) {
            return context.deserialize(json, SeasonItem::class.java)
        }
        if (type == VIDEO_LIST ) {
            return context.deserialize(json, VideoListItem::class.java)
        }
        if(type == PROMO){
            val promoTypeElement = json.asJsonObject.get(PROMO_TYPE)
            // A missing promoType becomes an empty string, which matches no case and ends in
            // UnknownItem.
            val promoType = promoTypeElement?.asString ?: ""

            when {
                // Hero promos and TEXT items both map to D2CWelcomeItem.
                promoType.equals(PROMO_TYPE_HERO, ignoreCase = true) -> {
                    return context.deserialize(json, D2CWelcomeItem::class.java)
                }
                promoType.equals(PROMO_TYPE_SHOWCASE_EDITORIAL, ignoreCase = true) || promoType.equals(PROMO_TYPE_SHOWCASE_VIDEO, ignoreCase = true) -> {
                    return context.deserialize(json, PromoItem::class.java)
                }
                promoType.equals(PROMO_TYPE_SHOWCASE_BURNT_IN, ignoreCase = true) -> {
                    return context.deserialize(json, BurntInItem::class.java)
                }
                promoType.equals(PROMO_TYPE_COUNTDOWN, ignoreCase = true) -> {
                    return context.deserialize(json, CountdownItem::class.java)
                }
                else -> {
                    return context.deserialize(json, UnknownItem::class.java)
                }
            }
        }
        // Unmatched types go through context.deserialize as UnknownItem, unlike the early return,
        // which uses UnknownItem.empty(null).
        return if (type == TEXT) {
            context.deserialize(json, D2CWelcomeItem::class.java)
        } else {
            context.deserialize(json, UnknownItem::class.java)
        }
    }
}
