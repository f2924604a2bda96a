/*
 * Turns a JSON element into a PlayerScreenVideoItem through a private Gson that carries adapters
 * for autoplay, string lists, images and dates. deserialize returns null for missing or JSON-null
 * input, reads "@type" from an object and hands it to preProcess, then parses either the object
 * itself or the first element of an array.
 */
package com.privoza.delta.network.model.shared.item.converters

import com.privoza.delta.network.NetworkManagerImpl
import com.privoza.delta.network.model.shared.AutoPlay
import com.privoza.delta.network.model.shared.item.Images
import com.privoza.delta.network.model.shared.item.PlayerScreenVideoItem
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.privoza.delta.configuration.models.DcgConfig
import io.reactivex.Single
import javax.inject.Provider
import java.lang.reflect.Type
import java.util.Date

class PlayerScreenVideoItemConverter(autoplayConverter: AutoPlay.AutoPlayConverter,
                                     stringListConverter: NetworkManagerImpl.StringListConverter,
                                     imagesConverter: Images.ImagesConverter,
                                     dateAdapter: NetworkManagerImpl.DateAdapter,
                                     configSource: Provider<Single<DcgConfig>>): AbstractItemConverter(configSource) {

    /**
     * PlayerScreenVideoItem has no adapter here, so fromJson maps its fields by Gson's default
     * reflection and uses these four adapters for the matching field types.
     */
    private val gson: Gson = GsonBuilder()
            .registerTypeAdapter(AutoPlay::class.java, autoplayConverter)
            .registerTypeAdapter(NetworkManagerImpl.STRING_LIST_TYPE, stringListConverter)
            .registerTypeAdapter(Images::class.java, imagesConverter)
            .registerTypeAdapter(Date::class.java, dateAdapter)
            .create()

    companion object {
        private const val TYPE = "@type"
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): PlayerScreenVideoItem? {
        if (json == null || json.isJsonNull) {
            return null
        }
        // The type is read only from an object; any other element gives a null type.
        val type = if (json.isJsonObject) json.asJsonObject.get(TYPE)?.asString else null
        // preProcess always runs before parsing; for an array its type is null, even when the
        // first element carries "@type".
        preProcess(json, type)

        // This default is returned for a primitive or an empty array, so "[]" yields an empty item
        // rather than null.
        var playerScreenVideoItem = PlayerScreenVideoItem()

        if (json?.isJsonObject == true) {
            val item = json.asJsonObject
            playerScreenVideoItem = gson.fromJson(item, PlayerScreenVideoItem::class.java)
        } else if (json?.isJsonArray == true && json.asJsonArray.size() > 0) {
            // Only the first element is read and the rest are ignored; asJsonObject throws if that
            // element is not an object.
            val item = json.asJsonArray[0].asJsonObject
            playerScreenVideoItem = gson.fromJson(item, PlayerScreenVideoItem::class.java)
        }

        return playerScreenVideoItem
    }
}
