/*
 * Holds the json property names shared by the Moshi item adapter, plus a factory that supplies
 * AbstractItemAdapter to Moshi.
 */
package com.privoza.delta.network.model.shared.item.converters.moshi

import com.privoza.delta.network.model.shared.item.AbstractItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.privoza.delta.configuration.models.DcgConfig
import io.reactivex.Single
import javax.inject.Provider
import java.lang.reflect.Type

/**
 * Keys are matched exactly as written, including the @ prefix on the type property.
 */
internal const val TYPE = "@type"
internal const val CALL_SIGN = "callSign"
internal const val NETWORK_LOGO = "networkLogo"
internal const val PROMO_TYPE = "promoType"
internal const val AFFILIATE_LOGO = "affiliateLogo"
internal const val REQUIRES_AUTH = "requiresAuth"
internal const val REQUIRES_AUTH_LIVE = "requiresAuthLive"
internal const val DISPLAY_BRAND = "displayBrand"
internal const val LIVE_PLAYER_SCREEN_URL = "livePlayerScreenUrl"
internal const val END_DATE = "endDate"
internal const val START_DATE = "startDate"

class AbstractItemJsonAdapterFactory(val configSource: Provider<Single<DcgConfig>>) : JsonAdapter.Factory {
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Matches only the exact AbstractItem type, not its subclasses, regardless of annotations;
        // returning null tells Moshi to try its next factory.
        return if (type == AbstractItem::class.java) {
            AbstractItemAdapter(moshi)
        } else {
            null
        }
    }
}
