/*
 * Converts RegisterRequestPayload to and from a JSON object with the keys nick_name, action,
 * push_registration and request_header. Each value is handed to an adapter obtained from the
 * supplied Moshi instance. Reading fills a default-constructed payload and overwrites only the
 * properties whose keys appeared. Writing always emits the four keys in a fixed order.
 */
package com.briridor.common.comms.data

import com.briridor.common.comms.PushRegistrationData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

public class RegisterRequestPayloadJsonAdapter(moshi: Moshi) : JsonAdapter<RegisterRequestPayload>() {
  /**
   * Key order matters because selectName returns the index in this list, and the branches 0 to 3
   * in fromJson depend on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("nick_name", "action", "push_registration",
      "request_header")

  private val nicknameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "nickname")

  private val actionAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "action")

  private val pushRegistrationAdapter: JsonAdapter<PushRegistrationData?> =
      moshi.adapter(PushRegistrationData::class.java, emptySet(), "pushReg")

  /**
   * Values of type Any go through Moshi's generic object handling, so numbers come back as Double:
   * {"id":1} yields the value 1.0.
   */
  private val requestHeaderAdapter: JsonAdapter<MutableMap<String, Any>> =
      moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java), emptySet(), "request_header")

  public override fun fromJson(reader: JsonReader): RegisterRequestPayload {
    var nickname: String? = null
    // The Set flags separate an explicit JSON null from an absent key for the nullable properties:
    // a null nick_name overwrites the payload's default with null, while a missing one leaves the
    // default.
    var nicknameSet: Boolean = false
    var action: String? = null
    var pushReg: PushRegistrationData? = null
    var pushRegSet: Boolean = false
    var requestHeader: MutableMap<String, Any>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          nickname = nicknameAdapter.fromJson(reader)
          nicknameSet = true
        }
        1 -> {
          action = actionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action",
              reader)
        }
        2 -> {
          pushReg = pushRegistrationAdapter.fromJson(reader)
          pushRegSet = true
        }
        3 -> {
          requestHeader = requestHeaderAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("request_header", "request_header", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result = RegisterRequestPayload()
    if (nicknameSet) {
      result.nickname = nickname
    }
    // Both action and request_header reject an explicit null while reading, so a null here means
    // the key was absent and the payload's own default is kept.
    result.action = action ?: result.action
    if (pushRegSet) {
      result.pushReg = pushReg
    }
    result.request_header = requestHeader ?: result.request_header
    return result
  }

  public override fun toJson(writer: JsonWriter, value: RegisterRequestPayload?) {
    writePayload(writer, value)
  }

  public fun writePayload(writer: JsonWriter, value_: RegisterRequestPayload?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nick_name")
    // A null value goes through writer.nullValue, which also drops the name unless the writer
    // serializes nulls.
    nicknameAdapter.toJson(writer, value_.nickname)
    writer.name("action")
    actionAdapter.toJson(writer, value_.action)
    writer.name("push_registration")
    pushRegistrationAdapter.toJson(writer, value_.pushReg)
    writer.name("request_header")
    requestHeaderAdapter.toJson(writer, value_.request_header)
    writer.endObject()
  }

  /**
   * Capacity 44 is the exact length of GeneratedJsonAdapter(RegisterRequestPayload): 21 plus 22
   * plus 1.
   */
  public override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("RegisterRequestPayload").append(')')
  }
}
