/*
 * Converts StringEventData to and from a JSON object whose one recognized key is sData, using
 * Moshi's String adapter for the value. Reading skips unknown keys and throws when sData is null
 * or absent, and writing rejects a null StringEventData.
 */
package com.briridor.common.data.events.serialized

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StringEventDataJsonAdapter(moshi: Moshi) : JsonAdapter<StringEventData>() {

   private val options: JsonReader.Options = JsonReader.Options.of("sData")

   private val sDataAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sData")

   override fun fromJson(reader: JsonReader): StringEventData {
      reader.beginObject()
      var sData: String? = null

      while (reader.hasNext()) {
         // selectName returns -1 for any name not in options, so both the name and its value are
         // skipped to keep the reader aligned on the next key.
         when (reader.selectName(options)) {
            -1 -> {
               reader.skipName()
               reader.skipValue()
            }
            0 -> {
               sData = sDataAdapter.fromJson(reader)
                  ?: throw Util.unexpectedNull("sData", "sData", reader)
            }
         }
      }

      reader.endObject()
      // An absent key leaves sData null, so this throws only after the whole object has been read
      // and closed.
      if (sData == null) {
         throw Util.missingProperty("sData", "sData", reader)
      }
      return StringEventData(sData)
   }

   override fun toJson(writer: JsonWriter, value_: StringEventData?) {
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("sData")
      sDataAdapter.toJson(writer, value_.sData)
      writer.endObject()
   }

   override fun toString(): String {
      return buildString(37) {
         append("GeneratedJsonAdapter(")
         append("StringEventData")
         append(')')
      }
   }
}
