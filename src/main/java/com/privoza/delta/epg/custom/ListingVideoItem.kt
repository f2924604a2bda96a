/*
 * Holds a flat, non-null snapshot of an EPG listing for playback, together with a Gson adapter
 * that saves and restores it. fromEpgItem maps an EpgGridVideoItem into this shape, turning null
 * text into empty strings and computing isLive once from the schedule. ListingVideoSerializer
 * writes ten named properties and reads the same ten back, so both directions must use identical
 * key names. refType is stored as its enum name, so the deserializer can rebuild it with
 * ContentType.valueOf.
 */
package com.privoza.delta.epg.custom

import analytics.core.ContentType
import app.epg.grid.EpgGridVideoItem
import app.epg.grid.hasValidSchedule
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

data class ListingVideoItem(
        val id: String,
        val refId: String,
        val refType: ContentType,
        val playerScreenUrl: String,
        val livePlayerScreenUrl: String,
        val title: String,
        val seriesName: String,
        val isLive: Boolean,
        val isRestrictedContent: Boolean,
        val isUserAuthEntitled: Boolean
) {
    companion object {
        /**
         * The refType is always set to EPG_LISTING here, whatever the source item is. Both
         * authorization flags are copied from the item's videoItemAuthorizationMetadata.
         */
        fun fromEpgItem(epgItem: EpgGridVideoItem): ListingVideoItem {
            return ListingVideoItem(
                    id = epgItem.id ?: "",
                    refId = epgItem.refId ?: "",
                    refType = ContentType.EPG_LISTING,
                    playerScreenUrl = epgItem.playerScreenUrl ?: "",
                    livePlayerScreenUrl = epgItem.livePlayerScreenUrl ?: "",
                    title = epgItem.name ?: "",
                    seriesName = epgItem.seriesName ?: "",
                    isLive = epgItem.hasValidSchedule(),
                    isRestrictedContent = epgItem.videoItemAuthorizationMetadata.isRestrictedContent,
                    isUserAuthEntitled = epgItem.videoItemAuthorizationMetadata.isUserEntitled
            )
        }
    }

    /**
     * Gson uses this adapter only where it is registered for ListingVideoItem.
     */
    class ListingVideoSerializer: JsonDeserializer<ListingVideoItem>, JsonSerializer<ListingVideoItem> {

        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ListingVideoItem? {
            // If either the element or the type is missing, the result is null instead of an item.
            return if (json != null && typeOfT != null) {
                val jsonObj = json.asJsonObject

                // For a missing key, JsonObject.get returns null and this call throws, so every
                // one of the ten keys must be present.
                val id = jsonObj["id"].asString
                val refId = jsonObj["refId"].asString
                val title = jsonObj["title"].asString
                val isLive = jsonObj["isLive"].asBoolean
                val seriesName = jsonObj["seriesName"].asString
                val playerScreenUrl = jsonObj["playerScreenUrl"].asString
                // An unknown name makes valueOf throw IllegalArgumentException, so a stored name
                // must still exist in ContentType.
                val refType = ContentType.valueOf(jsonObj["refType"].asString)
                val isUserAuthEntitled = jsonObj["isUserAuthEntitled"].asBoolean
                val livePlayerScreenUrl = jsonObj["livePlayerScreenUrl"].asString
                val isRestrictedContent = jsonObj["isRestrictedContent"].asBoolean

                // The arguments are positional and must follow the constructor's declaration
                // order, which differs from the order the values were read in.
                ListingVideoItem(
                        id,
                        refId,
                        refType,
                        playerScreenUrl,
                        livePlayerScreenUrl,
                        title,
                        seriesName,
                        isLive,
                        isRestrictedContent,
                        isUserAuthEntitled
                )
            } else {
                null
            }

        }

        /**
         * The type and context parameters are not used. A null source yields null.
         */
        fun toJsonObject(src: ListingVideoItem?, typeOfSrc: Type?, context: JsonSerializationContext?) : JsonElement? {
            if (src == null) {
                return null
            }

            val jsonObj = JsonObject()

            jsonObj.addProperty("id", src.id)
            jsonObj.addProperty("refId", src.refId)
            jsonObj.addProperty("title", src.title)
            jsonObj.addProperty("isLive", src.isLive)
            // Storing the enum name pairs with ContentType.valueOf in deserialize.
            jsonObj.addProperty("refType", src.refType.name)
            jsonObj.addProperty("seriesName", src.seriesName)
            jsonObj.addProperty("playerScreenUrl", src.playerScreenUrl)
            jsonObj.addProperty("isUserAuthEntitled", src.isUserAuthEntitled)
            jsonObj.addProperty("livePlayerScreenUrl", src.livePlayerScreenUrl)
            jsonObj.addProperty("isRestrictedContent", src.isRestrictedContent)

            return jsonObj
        }

        /**
         * Delegates to toJsonObject, so both paths emit the same JSON.
         */
        override fun serialize(src: ListingVideoItem?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
            return toJsonObject(src, typeOfSrc, context)
        }
    }
}
