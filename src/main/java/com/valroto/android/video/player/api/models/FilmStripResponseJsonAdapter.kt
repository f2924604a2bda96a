/*
 * Converts FilmStripResponse to and from JSON using Moshi's streaming reader and writer. fromJson
 * accepts keys in any order and matches them by index against a fixed options table. It delegates
 * each value to a shared Int adapter or a List<String> adapter and skips unknown keys. Once the
 * object closes, it builds the result only if all six fields were seen. toJson writes the same six
 * keys in declaration order. Nulls are refused in both directions.
 */
package com.valroto.android.video.player.api.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class FilmStripResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FilmStripResponse>() {
  /**
   * The order of these names defines the indexes 0 to 5 handled in fromJson; reordering them
   * without changing those branches would assign values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("height", "width", "startTime", "endTime", "imageCount",
      "thumbnails")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "height")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "thumbnails")

  /**
   * The capacity 39 is exactly the length of the result, 21 for "GeneratedJsonAdapter(" plus 17
   * for the class name plus 1 for ")".
   */
  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("FilmStripResponse").append(')') }

  /**
   * A JSON null for any field throws unexpectedNull right away. If a key appears twice, the later
   * value overwrites the earlier one.
   */
  public override fun fromJson(reader: JsonReader): FilmStripResponse {
    var height: Int? = null
    var width: Int? = null
    var startTime: Int? = null
    var endTime: Int? = null
    var imageCount: Int? = null
    var thumbnails: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key that is not in options.
      when (reader.selectName(options)) {
        0 -> height = intAdapter.fromJson(reader) ?: throw unexpectedNull("height", "height",
            reader)
        1 -> width = intAdapter.fromJson(reader) ?: throw unexpectedNull("width", "width", reader)
        2 -> startTime = intAdapter.fromJson(reader) ?: throw unexpectedNull("startTime",
            "startTime", reader)
        3 -> endTime = intAdapter.fromJson(reader) ?: throw unexpectedNull("endTime", "endTime",
            reader)
        4 -> imageCount = intAdapter.fromJson(reader) ?: throw unexpectedNull("imageCount",
            "imageCount", reader)
        5 -> thumbnails = listOfStringAdapter.fromJson(reader) ?: throw unexpectedNull("thumbnails",
            "thumbnails", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"height":90,"width":160,"startTime":0,"endTime":10,"imageCount":5,"thumbnails":[]}
    // decodes fully. Dropping "thumbnails" from it makes that field throw missingProperty.
    return FilmStripResponse(
        height = height ?: throw missingProperty("height", "height", reader),
        width = width ?: throw missingProperty("width", "width", reader),
        startTime = startTime ?: throw missingProperty("startTime", "startTime", reader),
        endTime = endTime ?: throw missingProperty("endTime", "endTime", reader),
        imageCount = imageCount ?: throw missingProperty("imageCount", "imageCount", reader),
        thumbnails = thumbnails ?: throw missingProperty("thumbnails", "thumbnails", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: FilmStripResponse?) {
    if (`value` == null) {
      // A null value has to be wrapped with nullSafe() on the adapter before it can be written.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("height")
    intAdapter.toJson(writer, `value`.height)
    writer.name("width")
    intAdapter.toJson(writer, `value`.width)
    writer.name("startTime")
    intAdapter.toJson(writer, `value`.startTime)
    writer.name("endTime")
    intAdapter.toJson(writer, `value`.endTime)
    writer.name("imageCount")
    intAdapter.toJson(writer, `value`.imageCount)
    writer.name("thumbnails")
    listOfStringAdapter.toJson(writer, `value`.thumbnails)
    writer.endObject()
  }
}
