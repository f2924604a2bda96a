/*
 * Maps an EpgGridVideoItem to a flat Gson JsonObject and back, so grid items can be stored or
 * passed as JSON. serialize writes each field under its own name, turns the three Dates into
 * epoch-millisecond longs and hands the nested authorization metadata to the Gson context;
 * deserialize reverses these steps. Optional text fields come back through findOptionalMember,
 * while the dates, the flags and the countdown are read directly and must be present. Both
 * directions depend on the context Gson passes in, so the class works as a type adapter registered
 * for EpgGridVideoItem.
 */
package com.privoza.delta.epg.custom

import com.privoza.delta.modeladaptation.videoauthorization.VideoItemAuthorizationMetadata
import com.privoza.delta.epg.custom.ListingItem.Companion.findOptionalMember
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import app.epg.grid.EpgGridVideoItem
import java.lang.reflect.Type
import java.util.Date

/**
 * One object serves both directions, so the property names written in serialize must match the
 * ones read in deserialize; renaming a key on one side alone breaks the round trip for that field.
 */
class EpgGridItemSerializer : JsonSerializer<EpgGridVideoItem>, JsonDeserializer<EpgGridVideoItem> {
    override fun serialize(src: EpgGridVideoItem?, typeOfSrc: Type, context: JsonSerializationContext?): JsonElement? =
        with(src) {
            // Returning null hands the null back to Gson instead of building a partial object; a
            // missing context also stops here, because the nested metadata at the end can only be
            // written through it.
            if (src == null || context == null) {
                return null
            }

            return JsonObject().apply {
                addProperty("refId", src.refId)
                addProperty("seriesName", src.seriesName)
                addProperty("seriesScreenUrl", src.seriesScreenUrl)
                addProperty("name", src.name)
                addProperty("secondaryTitle", src.secondaryTitle)
                addProperty("badgeText", src.badgeText)
                addProperty("videoType", src.videoType)
                // Dates are stored as milliseconds since the epoch via Date.time; a Date 1500 ms
                // after the epoch is written as 1500, and deserialize rebuilds it with Date(1500).
                addProperty("startDate", src.startDate.time)
                addProperty("endDate", src.endDate.time)
                addProperty("originalAirDate", src.originalAirDate.time)
                addProperty("network", src.network)
                addProperty("networkLogo", src.networkLogo)
                addProperty("sportTag", src.sportTag)
                addProperty("actorsList", src.actorsList)
                addProperty("description", src.description)
                addProperty("livePlayerScreenUrl", src.livePlayerScreenUrl)
                addProperty("playerScreenUrl", src.playerScreenUrl)
                addProperty("seriesScreenUrl", src.seriesScreenUrl)
                // These flags are written as JSON booleans, and deserialize reads them back with
                // asBoolean and no optional fallback.
                addProperty("isTimeShiftLiveRestart", src.isTimeShiftLiveRestart)
                addProperty("isUserAuthEntitledLive", src.isUserAuthEntitledLive)
                addProperty("isUserAuthEntitled", src.isUserAuthEntitled)
                addProperty("isMvpdAuthenticated", src.isMvpdAuthenticated)
                // Stored as a JSON number and read back with asLong, so a value of 90 written here
                // returns as 90L.
                addProperty("countdownTimerInSeconds", src.countdownTimerInSeconds)
                addProperty("callSign", src.callSign)
                // A null value is written as JSON null so deserialize reads it back as null.
                addProperty("displaySubtext", src.displaySubtext?.toString())
                addProperty("metadata", src.metadata)
                // Same as displaySubtext: a null rating is written as JSON null.
                addProperty("rating", src.rating?.toString())
                addProperty("audioOnly", src.audioOnly)
                addProperty("id", src.id)
                addProperty("imageUrl", src.imageUrl)
                addProperty("altText", src.altText)
                addProperty("showCode", src.showCode)
                addProperty("siteSection", src.siteSection)
                addProperty("assetName", src.assetName)
                // Nested through the context with an explicit VideoItemAuthorizationMetadata type, so any adapter
                // registered for VideoItemAuthorizationMetadata applies.
                add("videoItemAuthorizationMetadata", context.serialize(src.videoItemAuthorizationMetadata, VideoItemAuthorizationMetadata::class.java))
            }
        }

    /**
     * Rebuilds the item from the object shape written by serialize; the metadata is read before
     * the constructor call so it can be passed in as a plain value.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext?): EpgGridVideoItem? =
        with(json.takeIf { it != null && !it.isJsonNull }) {
            // A JSON null or an absent context gives a null item rather than an exception.
            if (json == null || json.isJsonNull || context == null) {
                return null
            }

            // Gson's asJsonObject throws if the element is an array or a primitive, so the input
            // must be a JSON object.
            val jsonObj = json.asJsonObject
            // Delegated to the context with the same explicit type used in serialize, so the same
            // adapter for VideoItemAuthorizationMetadata reads back what it wrote.
            val videoMeta: VideoItemAuthorizationMetadata = context.deserialize(jsonObj["videoItemAuthorizationMetadata"], VideoItemAuthorizationMetadata::class.java)
            // Optional strings use a safe call on findOptionalMember, so an absent member leaves
            // that field null; the three dates, the four auth flags, countdownTimerInSeconds and
            // audioOnly are fetched with get and converted directly, so a missing one makes this
            // call throw.
            return EpgGridVideoItem(
                refId = jsonObj.findOptionalMember("refId")?.asString,
                seriesName = jsonObj.findOptionalMember("seriesName")?.asString,
                seriesScreenUrl = jsonObj.findOptionalMember("seriesScreenUrl")?.asString,
                name = jsonObj.findOptionalMember("name")?.asString,
                secondaryTitle = jsonObj.findOptionalMember("secondaryTitle")?.asString,
                badgeText = jsonObj.findOptionalMember("badgeText")?.asString,
                videoType = jsonObj.findOptionalMember("videoType")?.asString,
                startDate = Date(jsonObj["startDate"].asLong),
                endDate = Date(jsonObj["endDate"].asLong),
                originalAirDate = Date(jsonObj["originalAirDate"].asLong),
                network = jsonObj.findOptionalMember("network")?.asString,
                networkLogo = jsonObj.findOptionalMember("networkLogo")?.asString,
                sportTag = jsonObj.findOptionalMember("sportTag")?.asString,
                actorsList = jsonObj.findOptionalMember("actorsList")?.asString,
                description = jsonObj.findOptionalMember("description")?.asString,
                livePlayerScreenUrl = jsonObj.findOptionalMember("livePlayerScreenUrl")?.asString,
                playerScreenUrl = jsonObj.findOptionalMember("playerScreenUrl")?.asString,
                isTimeShiftLiveRestart = jsonObj["isTimeShiftLiveRestart"].asBoolean,
                isUserAuthEntitledLive = jsonObj["isUserAuthEntitledLive"].asBoolean,
                isUserAuthEntitled = jsonObj["isUserAuthEntitled"].asBoolean,
                isMvpdAuthenticated = jsonObj["isMvpdAuthenticated"].asBoolean,
                countdownTimerInSeconds = jsonObj["countdownTimerInSeconds"].asLong,
                callSign = jsonObj.findOptionalMember("callSign")?.asString,
                displaySubtext = jsonObj.findOptionalMember("displaySubtext")?.asString,
                metadata = jsonObj.findOptionalMember("metadata")?.asString,
                rating = jsonObj.findOptionalMember("rating")?.asString,
                audioOnly = jsonObj["audioOnly"].asBoolean,
                videoItemAuthorizationMetadata = videoMeta,
                id = jsonObj.findOptionalMember("id")?.asString,
                imageUrl = jsonObj.findOptionalMember("imageUrl")?.asString,
                altText = jsonObj.findOptionalMember("altText")?.asString,
                showCode = jsonObj.findOptionalMember("showCode")?.asString,
                siteSection= jsonObj.findOptionalMember("siteSection")?.asString,
                assetName = jsonObj.findOptionalMember("assetName")?.asString
            )
        }
}
