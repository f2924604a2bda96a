/*
 * Reads and writes ErrorBody as JSON with Moshi's streaming reader and writer, matching the three
 * keys by index in a prebuilt options table. Reading records in a bit mask which keys appeared,
 * then calls the plain constructor when all did, or otherwise a reflective defaults constructor
 * that is cached after lookup. Writing emits all three keys in a fixed order.
 */
package com.privoza.delta.acdcauth.authentication

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class ErrorBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ErrorBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "errorType", 
      "errorMessage", 
      "errorCode", 
      )

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "errorType")

  @Volatile
  private var constructorRef: Constructor<ErrorBody>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ErrorBody").append(')')
  }

  override fun fromJson(reader: JsonReader): ErrorBody? {
      var errorType: String? = null
      var errorMessage: String? = null
      var errorCode: String? = null
      // Starts with every bit set, and reading key i clears bit i; a bit still set tells the
      // defaults constructor to use that parameter's default. An explicit JSON null still clears
      // its bit, since the adapter accepts null.
      var _mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
              }
              0 -> {
                  errorType = stringAdapter.fromJson(reader).also {
                      _mask0 = _mask0 and 1.inv()
                  }
              }
              1 -> {
                  errorMessage = stringAdapter.fromJson(reader).also {
                      _mask0 = _mask0 and 2.inv()
                  }
              }
              2 -> {
                  errorCode = stringAdapter.fromJson(reader).also {
                      _mask0 = _mask0 and 4.inv()
                  }
              }
            
          }
      }
      reader.endObject()
      // True only when bits 0 to 2 are all cleared, meaning all three keys appeared; if only
      // errorType came, the mask is 0xFFFFFFFE and the else branch runs.
      if (_mask0 == 0xFFFFFFF8.toInt()) {
          return ErrorBody(
              errorType = errorType,
              errorMessage = errorMessage,
              errorCode = errorCode
          )
      } else {
          // The synthetic defaults constructor takes the three values, the mask and a marker; with
          // mask 0xFFFFFFFE it keeps errorType and gives the other two their declared defaults.
          val localConstructor: Constructor<ErrorBody> = this.constructorRef ?:
              ErrorBody::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
          return localConstructor.newInstance(
              errorType,
              errorMessage,
              errorCode,
              _mask0,
              null
          )
      }
  }

  override fun toJson(writer: JsonWriter, value_: ErrorBody?) {
      if (value_ == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("errorType")
      stringAdapter.toJson(writer, value_.errorType)
      writer.name("errorMessage")
      stringAdapter.toJson(writer, value_.errorMessage)
      writer.name("errorCode")
      stringAdapter.toJson(writer, value_.errorCode)
      writer.endObject()
  }
}
