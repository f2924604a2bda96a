/*
 * Holds a listing entry as an immutable data class, together with a nested Gson adapter that
 * writes it to a flat JsonObject and reads it back. The adapter stores dates as epoch
 * milliseconds, the call sign as its text form and the network id as its enum name, and it hands
 * the nested ListingVideoItem to the Gson context. The companion supplies findOptionalMember,
 * which both this adapter and EpgGridItemSerializer use for keys that may be absent. serialize and
 * deserialize must agree on every key name and value form.
 */
package com.privoza.delta.epg.custom

import app.text2.CallSign
import app.text2.CallSignParser
import app.text2.asString
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.privoza.delta.authentication.entitlement.TvNetworkId
import java.lang.reflect.Type
import java.util.Date

/**
 * Every field except badgeText and livePlayerScreenUrl is non-null, which is why the deserializer
 * requires their keys and reads only those two as optional.
 */
data class ListingItem(
    val videoItem: ListingVideoItem,
    val itemId: String,
    val title: String,
    val seriesTitle: String,
    val imageUrl: String,
    val altText: String,
    val seriesScreenUrl: String,
    val startDate: Date,
    val endDate: Date,
    val nowPlayingText: String,
    val networkImageUrl: String,
    val tvNetworkId: TvNetworkId,
    val callSign: CallSign,
    val hasReminder: Boolean,
    val showCode: String,
    val assetName: String,
    val badgeText: String?,
    val isUserAuthEntitledLive: Boolean,
    val isUserAuthEntitled: Boolean,
    val isMvpdAuthenticated: Boolean,
    val livePlayerScreenUrl: String?,
    val countdownTimerInSeconds: Long
) {
    companion object Companion {
        /**
         * A Date at 0 milliseconds since the epoch, held once in the companion and shared by every
         * caller.
         */
        val EPOCH_DATE = Date(0)

        // Returns the member stored under the key, or null when the object has no such member.
        internal fun JsonObject.findOptionalMember(key: String): JsonElement? {
            // has checks only that the key is present, so a key stored with a JSON null value
            // comes back as JsonNull rather than null.
            return if (has(key)) {
                get(key)
            } else {
                null
            }
        }
    }

    /**
     * A nested adapter that Gson uses for ListingItem in both directions; it keeps no state.
     */
    class ListingItemSerializer : JsonSerializer<ListingItem>, JsonDeserializer<ListingItem> {
        /**
         * Returns null for a missing or JSON-null element or no context. Every key other than
         * badgeText and livePlayerScreenUrl must be present, because the plain getter returns null
         * for an absent key and the next asString, asLong or asBoolean then throws.
         */
        override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext?): ListingItem? =
            with(json.takeIf { it != null && !it.isJsonNull }) {
                if (json == null || json.isJsonNull || context == null) {
                    return null
                }

                // Gson's asJsonObject throws IllegalStateException when the element is not a JSON
                // object.
                val jsonObj = json.asJsonObject
                this.run {
                    // callSign and tvNetworkId are rebuilt from the text forms serialize writes;
                    // TvNetworkId.valueOf throws on a name that matches no constant.
                    return ListingItem(
                        videoItem = context.deserialize(jsonObj["videoItem"], ListingVideoItem::class.java),
                        title = jsonObj["title"].asString,
                        itemId = jsonObj["itemId"].asString,
                        altText = jsonObj["altText"].asString,
                        showCode = jsonObj["showCode"].asString,
                        imageUrl = jsonObj["imageUrl"].asString,
                        endDate = Date(jsonObj["endDate"].asLong),
                        assetName = jsonObj["assetName"].asString,
                        startDate = Date(jsonObj["startDate"].asLong),
                        seriesTitle = jsonObj["seriesTitle"].asString,
                        hasReminder = jsonObj["hasReminder"].asBoolean,
                        nowPlayingText = jsonObj["nowPlayingText"].asString,
                        badgeText = jsonObj.findOptionalMember("badgeText")?.asString,
                        callSign = CallSignParser.parse(jsonObj["callSign"].asString),
                        networkImageUrl = jsonObj["networkImageUrl"].asString,
                        seriesScreenUrl = jsonObj["seriesScreenUrl"].asString,
                        isUserAuthEntitled = jsonObj["isUserAuthEntitled"].asBoolean,
                        isMvpdAuthenticated = jsonObj["isMvpdAuthenticated"].asBoolean,
                        tvNetworkId = TvNetworkId.valueOf(jsonObj["tvNetworkId"].asString),
                        countdownTimerInSeconds = jsonObj["countdownTimerInSeconds"].asLong,
                        isUserAuthEntitledLive = jsonObj["isUserAuthEntitledLive"].asBoolean,
                        livePlayerScreenUrl = jsonObj.findOptionalMember("livePlayerScreenUrl")?.asString
                    )
                }
            }

        /**
         * Returns null for a null item or a missing context; otherwise it writes one key per field
         * and serializes the nested video item through the context under the ListingVideoItem
         * type.
         */
        override fun serialize(src: ListingItem?, typeOfSrc: Type, context: JsonSerializationContext?): JsonElement? =
            with(src) {
                if (src == null || context == null) {
                    return null
                }

                return JsonObject().apply {
                    add("videoItem", context.serialize(src.videoItem, ListingVideoItem::class.java))
                    addProperty("title", src.title)
                    addProperty("itemId", src.itemId)
                    addProperty("altText", src.altText)
                    addProperty("showCode", src.showCode)
                    addProperty("imageUrl", src.imageUrl)
                    addProperty("badgeText", src.badgeText)
                    // Both dates are written as epoch milliseconds. For example, Date(3600000)
                    // becomes 3600000 and deserialize reads it back as Date(3600000).
                    addProperty("endDate", src.endDate.time)
                    addProperty("assetName", src.assetName)
                    addProperty("startDate", src.startDate.time)
                    addProperty("seriesTitle", src.seriesTitle)
                    addProperty("hasReminder", src.hasReminder)
                    addProperty("nowPlayingText", src.nowPlayingText)
                    // For the item to survive a round trip, the text produced here must be text
                    // that CallSignParser.parse turns back into an equal CallSign.
                    addProperty("callSign", src.callSign.asString())
                    addProperty("networkImageUrl", src.networkImageUrl)
                    addProperty("seriesScreenUrl", src.seriesScreenUrl)
                    addProperty("isUserAuthEntitled", src.isUserAuthEntitled)
                    addProperty("livePlayerScreenUrl", src.livePlayerScreenUrl)
                    addProperty("isMvpdAuthenticated", src.isMvpdAuthenticated)
                    // The enum name is stored so TvNetworkId.valueOf can restore it; renaming a
                    // constant breaks reading of stored data.
                    addProperty("tvNetworkId", src.tvNetworkId.name)
                    // Stored as a JSON number and read back with asLong.
                    addProperty("countdownTimerInSeconds", src.countdownTimerInSeconds)
                    addProperty("isUserAuthEntitledLive", src.isUserAuthEntitledLive)
                }
            }
    }
}
