/*
 * Images answers image lookups by image-type key. It checks the raw value of an ImageGroup first,
 * then a plain string map, and finally falls back to one single image string. ImagesConverter
 * moves it through Gson as one JSON object: image-type keys hold groups or strings, and the
 * "imageSingleString" key holds the fallback. writeToParcel writes the fallback string, then the
 * group count and pairs, then the string count and pairs. The Parcel constructor must read them
 * back in exactly that order.
 */
package com.privoza.delta.network.model.shared.item

import android.os.Parcel
import android.os.Parcelable

import com.privoza.delta.network.model.shared.ImageGroup
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

data class Images(
    private val imageGroups: Map<String, ImageGroup> = mapOf(),
    private val imageStrings: Map<String, String> = mapOf(),
    private val imageString: String? = null
) : Parcelable {

    // The single image string is written first, so it is read before both maps
    constructor(incomingParcel: Parcel) : this(
        imageString = incomingParcel.readString(),
        imageGroups = getGroupsFromParcel(incomingParcel),
        imageStrings = getStringsFromParcel(incomingParcel)
    )

    private fun getImageAltTextFromMaps(imageTypeKey: String): String? {
        val imageGroup: ImageGroup? = imageGroups[imageTypeKey]
        return imageGroup?.altText
    }

    /**
     * A group with a null raw falls through to imageStrings, so groups {"hero": raw=null} with
     * strings {"hero": "h.png"} yields "h.png".
     */
    private fun getImageFromMaps(imageTypeKey: String): String? {
        val imageGroup: ImageGroup? = imageGroups[imageTypeKey]
        return imageGroup?.raw ?: imageStrings[imageTypeKey]
    }

    fun getAltText(imageTypeKey: String?): String? {
        return if (imageTypeKey == null) null else getImageAltTextFromMaps(imageTypeKey)
    }

    /**
     * A null key returns null even when imageString is set. A found blank value is returned as is
     * rather than falling back.
     */
    fun getImage(imageTypeKey: String?): String? {
        if (imageTypeKey == null) return null
        return getImageFromMaps(imageTypeKey) ?: imageString
    }

    /**
     * Keys are tried in list order, and the first non-null, non-blank image wins. For keys
     * ["wide", "square"] where wide maps to "" and square maps to "s.png", the result is "s.png".
     * An empty list, or no usable key, gives imageString.
     */
    fun getImageUsingFallbacks(imageTypeKeys: List<String>): String? {
        val prioritizedImage: String? = imageTypeKeys.map { getImageFromMaps(it) }.find { !it.isNullOrBlank() }
        return prioritizedImage ?: imageString
    }

    override fun toString(): String {
        return "Images{ \n imageGroups=$imageGroups, imageStrings=$imageStrings, imageSingleString='$imageString \n }"
    }

    class ImagesConverter : JsonDeserializer<Images>, JsonSerializer<Images> {

        override fun serialize(src: Images?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement? {
            if (src == null) return null

            // A plain Gson without custom adapters turns each group into a JSON string, which is
            // then parsed back into a tree so it can be added under its key.
            val gson: Gson = GsonBuilder().create()
            val parser = JsonParser()

            val imagesJson: JsonObject = JsonObject()

            for ((key, value) in src.imageGroups) {
                val jsonTree: JsonElement = parser.parse(gson.toJson(value, ImageGroup::class.java))
                imagesJson.add(key, jsonTree.asJsonObject)
            }

            src.imageStrings.forEach {
                imagesJson.addProperty(it.key, it.value)
            }

            // This key shares the object with the image-type keys, and deserialize reads it back
            // as imageString.
            imagesJson.addProperty("imageSingleString", src.imageString)

            return imagesJson
        }

        // A non-object value is taken as the single image string; an object maps image types
        // to either image groups or plain image strings
        override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): Images {

            // Both a null element and an empty object {} become an Images with empty maps and no
            // fallback.
            if (json == null || json.isJsonObject && json.asJsonObject.entrySet().isEmpty()) return Images()
            // A primitive such as "a.png" becomes Images(imageString = "a.png") with both maps
            // empty.
            if (!json.isJsonObject) return Images(imageString = json.asString)

            val imageGroups = mutableMapOf<String, ImageGroup>()
            val imageStrings = mutableMapOf<String, String>()
            var imageString: String? = null

            json.asJsonObject.entrySet().forEach { e ->
                when {
                    // An imageSingleString value that is not a primitive skips this branch. It is
                    // then handled like any other key: an object becomes a group, and other
                    // non-null values become strings.
                    e.key == "imageSingleString" && e.value.isJsonPrimitive -> imageString = e.value.asString
                    e.value.isJsonObject -> imageGroups[e.key] = context.deserialize<ImageGroup>(e.value, ImageGroup::class.java)
                    // JSON null entries are dropped. Other primitives are kept in their string
                    // form, so 5 is stored as "5".
                    !e.value.isJsonNull -> imageStrings[e.key] = e.value.asString
                }
            }

            // In an object, only the imageSingleString key fills the fallback.
            return Images(imageGroups, imageStrings, imageString)
        }
    }

    /**
     * The write order here is the read order of the Parcel constructor; changing one without the
     * other misaligns every later read.
     */
    override fun writeToParcel(destination: Parcel, flags: Int) {
        destination.writeString(imageString)

        with(destination) {

            // Each count comes before its pairs so the readers know how many key/value pairs to
            // consume.
            writeInt(imageGroups.size)

            imageGroups.forEach { (key, value) ->
                writeString(key)
                writeParcelable(value, flags)
            }

            writeInt(imageStrings.size)

            imageStrings.forEach { (key, value) ->
                writeString(key)
                writeString(value)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Images> {
            override fun createFromParcel(source: Parcel): Images = Images(source)

            override fun newArray(size: Int) = arrayOfNulls<Images?>(size)
        }

        private fun getGroupsFromParcel(incomingParcel: Parcel): MutableMap<String, ImageGroup> {
            val groupCount: Int = incomingParcel.readInt()
            val imageGroups = mutableMapOf<String, ImageGroup>()
            repeat(groupCount) {
                val key = incomingParcel.readString()
                // A value that is not an ImageGroup becomes null and is skipped, but it has still
                // been read, so the parcel position stays aligned.
                val value = incomingParcel.readParcelable<Parcelable>(ImageGroup::class.java.classLoader) as? ImageGroup
                if (!key.isNullOrBlank() && value != null) imageGroups[key] = value
            }
            return imageGroups
        }

        private fun getStringsFromParcel(incomingParcel: Parcel): MutableMap<String, String> {
            val stringCount: Int = incomingParcel.readInt()
            val imageStrings = mutableMapOf<String, String>()
            repeat(stringCount) {
                val key = incomingParcel.readString()
                val value = incomingParcel.readString()
                // Blank keys and blank values are dropped here, so a Parcel round trip can lose
                // entries that the JSON path keeps.
                if (!key.isNullOrBlank() && !value.isNullOrBlank()) imageStrings[key] = value
            }
            return imageStrings
        }
    }
}
