/*
 * Reads and writes ProductId as a JSON object with the single required key productId, skipping any
 * other keys. {"productId":"a","x":1} gives ProductId("a"), while {"productId":null} fails during
 * reading and {} fails after the object ends, both errors naming the property.
 */
package com.privoza.delta.acdcauth.data.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class ProductIdJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProductId>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "productId", 
      )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "productId")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ProductId").append(')')
  }

  override fun fromJson(reader: JsonReader): ProductId {
      var productId: String? = null
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
              0 -> {
                  productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
                      "productId", reader)
              }
            
          }
      }
      reader.endObject()
      // A repeated productId key keeps its last value; reaching here with none read throws a
      // missing-property error.
      return ProductId(
          productId = productId ?: throw Util.missingProperty("productId", "productId", reader)
      )
  }

  /**
   * A null value throws instead of writing null, so nullable uses need the adapter wrapped.
   */
  override fun toJson(writer: JsonWriter, value_: ProductId?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("productId")
      stringAdapter.toJson(writer, value_.productId)
      writer.endObject()
  }
}
