/*
 * Reads and writes PackageDetail as JSON, treating all five keys as required and non-null. Unknown
 * keys are skipped and a repeated key keeps its last value. An explicit null fails as soon as it
 * is read, while an absent key fails only after the whole object is consumed; both errors name the
 * Kotlin property and the JSON key.
 */
package com.privoza.delta.acdcauth.data.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

class PackageDetailJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PackageDetail>() {
  /**
   * Index order here drives the when branches, from serviceID at 0 to productId at 4; two of these
   * JSON names differ from their Kotlin property names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "serviceID", 
      "serviceName", 
      "paymentMethod", 
      "status", 
      "productId", 
      )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "serviceId")

  /**
   * Built for List<ProductId>, so Moshi reads a JSON array and decodes each element with the
   * adapter it resolves for ProductId; an empty array yields an empty list and passes the null
   * checks.
   */
  private val productIdsAdapter: JsonAdapter<List<ProductId>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProductId::class.java), setOf(),
      "productIds")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("PackageDetail").append(')')
  }

  override fun fromJson(reader: JsonReader): PackageDetail {
      var serviceId: String? = null
      var serviceName: String? = null
      var paymentMethod: String? = null
      var status: String? = null
      var productIds: List<ProductId>? = null
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
              0 -> {
                  // A JSON null comes back as null and is rejected here, so input starting with
                  // "serviceID": null throws before any later key is read.
                  serviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serviceId",
                      "serviceID", reader)
              }
              1 -> {
                  serviceName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serviceName",
                      "serviceName", reader)
              }
              2 -> {
                  paymentMethod = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentMethod",
                      "paymentMethod", reader)
              }
              3 -> {
                  status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                      "status", reader)
              }
              4 -> {
                  productIds = productIdsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productIds",
                      "productId", reader)
              }
            
          }
      }
      reader.endObject()
      // Any key never seen is still null at this point; for example, input holding the other four
      // keys but lacking status fails with a missing-property error for status.
      return PackageDetail(
          serviceId = serviceId ?: throw Util.missingProperty("serviceId", "serviceID", reader),
          serviceName = serviceName ?: throw Util.missingProperty("serviceName", "serviceName",
              reader),
          paymentMethod = paymentMethod ?: throw Util.missingProperty("paymentMethod",
              "paymentMethod", reader),
          status = status ?: throw Util.missingProperty("status", "status", reader),
          productIds = productIds ?: throw Util.missingProperty("productIds", "productId",
              reader)
      )
  }

  /**
   * A null value throws rather than writing JSON null; every property is written, with serviceId
   * and productIds under their JSON names.
   */
  override fun toJson(writer: JsonWriter, value_: PackageDetail?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("serviceID")
      stringAdapter.toJson(writer, value_.serviceId)
      writer.name("serviceName")
      stringAdapter.toJson(writer, value_.serviceName)
      writer.name("paymentMethod")
      stringAdapter.toJson(writer, value_.paymentMethod)
      writer.name("status")
      stringAdapter.toJson(writer, value_.status)
      writer.name("productId")
      productIdsAdapter.toJson(writer, value_.productIds)
      writer.endObject()
  }
}
