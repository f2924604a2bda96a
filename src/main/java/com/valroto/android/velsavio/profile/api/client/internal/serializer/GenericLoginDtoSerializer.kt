/*
 * Writes a GenericLoginDto with Gson's default field mapping, then replaces the flat receipts list
 * with an object keyed by the first receipt's store, holding the whole list serialized through the
 * context.
 */
package com.valroto.android.velsavio.profile.api.client.internal.serializer

import com.valroto.android.velsavio.profile.api.client.internal.model.GenericLoginDto
import com.valroto.android.velsavio.profile.api.model.Receipt
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class GenericLoginDtoSerializer : JsonSerializer<GenericLoginDto> {
	@Throws(JsonParseException::class)
	override fun serialize(
		src: GenericLoginDto?,
		typeOfSrc: Type?,
		context: JsonSerializationContext?
	): JsonElement {
		// A separate plain Gson, not the context, keeps this serializer from being called again on
		// the same object.
		val json: JsonObject? = Gson().toJsonTree(src).asJsonObject
		json?.remove("receipts")

		// A null or empty list leaves the receipts key out entirely.
		if (src?.receipts?.isNotEmpty() == true) {
			val receipt = src.receipts.first()
			// Only the first receipt picks the key: a PlayStoreReceipt first gives
			// {"receipts":{"playstore":[...]}} with every receipt inside.
			val receiptKey = when (receipt) {
				is Receipt.AppStoreReceipt -> "appstore"
				is Receipt.PlayStoreReceipt -> "playstore"
				is Receipt.AmazonStoreReceipt -> "amazonstore"
				is Receipt.MockStoreReceipt -> "mockstore"
			}

			// Receipts are nested under a key naming the store they came from
			val receiptsJson = JsonObject()
			receiptsJson.add(
				receiptKey,
				context?.serialize(src.receipts)
			)
			json?.add("receipts", receiptsJson)
		}
		return json as JsonElement
	}
}
