/*
 * Gson deserializer that builds IapProductIds from a JSON object with optional "apple" and
 * "google" members.
 */
package com.privoza.delta.configuration.models

import com.privoza.delta.epg.custom.ListingItem.Companion.findOptionalMember
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class IapProductIdConverter : JsonDeserializer<IapProductIds> {
	override fun deserialize(
		json: JsonElement?,
		typeOfT: Type,
		context: JsonDeserializationContext
	): IapProductIds? {
		// If the input is null, JSON null or not an object, the result is null rather than an
		// IapProductIds.
		return if (json == null || json.isJsonNull || !json.isJsonObject) {
			null
		} else {
			val jsonObj = json.asJsonObject
			// Each id is read as a string only when findOptionalMember returns an element;
			// otherwise that id stays null.
			val appleProductId =
				jsonObj.findOptionalMember("apple")?.asString
			val googleProductId =
				jsonObj.findOptionalMember("google")?.asString

			return IapProductIds(
				apple = appleProductId,
				google = googleProductId
			)
		}
	}
}
