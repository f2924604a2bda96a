/*
 * Reads and writes ProfileLoginResponse as JSON for Moshi, matching the ten known names by their
 * index in options. The nested adapters are obtained from Moshi once, when the adapter is
 * constructed. One String adapter is shared by the six string fields, and there is one adapter
 * each for Long, Boolean and Int. Reading fills local nulls and builds the response only at the
 * end. Writing hands every field, null or not, to its adapter in a fixed order.
 */
package com.privoza.delta.profile.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet

public class ProfileLoginResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProfileLoginResponse>() {
  /**
   * The order matters because selectName returns a name's position in this list, and the when
   * branches in fromJson rely on that position. For example, "tokenExpiration" is index 2, and
   * inserting a name before it would shift every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
	  "accessToken", "profileId", "tokenExpiration", "accountType", "userType",
      "firstName", "lastName", "newsLetter", "hasFacebookLogin", "status"
  )

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "accessToken")

  /**
   * javaObjectType asks for the boxed Long, so a JSON null can come back as null instead of a
   * primitive.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "tokenExpiration")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "hasFacebookLogin")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "status")

  public override fun fromJson(reader: JsonReader): ProfileLoginResponse {
    var accessToken: String? = null
    var profileId: String? = null
    var tokenExpiration: Long? = null
    var accountType: String? = null
    var userType: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var newsLetter: String? = null
    var hasFacebookLogin: Boolean? = null
    var status: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(this.options)) {
        0 -> accessToken = this.stringAdapter.fromJson(reader)
        1 -> profileId = this.stringAdapter.fromJson(reader)
        2 -> tokenExpiration = this.longAdapter.fromJson(reader)
        3 -> accountType = this.stringAdapter.fromJson(reader)
        4 -> userType = this.stringAdapter.fromJson(reader)
        5 -> firstName = this.stringAdapter.fromJson(reader)
        6 -> lastName = this.stringAdapter.fromJson(reader)
        7 -> newsLetter = this.stringAdapter.fromJson(reader)
        8 -> hasFacebookLogin = this.booleanAdapter.fromJson(reader)
        9 -> status = this.intAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Keys missing from the JSON stay null, including status, which status() then reports as 200.
    return ProfileLoginResponse(
        accessToken = accessToken,
        profileId = profileId,
        tokenExpiration = tokenExpiration,
        accountType = accountType,
        userType = userType,
        firstName = firstName,
        lastName = lastName,
        newsLetter = newsLetter,
        hasFacebookLogin = hasFacebookLogin,
        status = status
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ProfileLoginResponse?) {
    if (value_ == null) {
      // Only the whole value must be non-null; null fields inside it are passed to their adapters.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accessToken")
    this.stringAdapter.toJson(writer, value_.accessToken)
    writer.name("profileId")
    this.stringAdapter.toJson(writer, value_.profileId)
    writer.name("tokenExpiration")
    this.longAdapter.toJson(writer, value_.tokenExpiration)
    writer.name("accountType")
    this.stringAdapter.toJson(writer, value_.accountType)
    writer.name("userType")
    this.stringAdapter.toJson(writer, value_.userType)
    writer.name("firstName")
    this.stringAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    this.stringAdapter.toJson(writer, value_.lastName)
    writer.name("newsLetter")
    this.stringAdapter.toJson(writer, value_.newsLetter)
    writer.name("hasFacebookLogin")
    this.booleanAdapter.toJson(writer, value_.hasFacebookLogin)
    writer.name("status")
    this.intAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  /**
   * 42 is only the initial capacity of the builder. It matches "GeneratedJsonAdapter(" (21
   * characters), plus "ProfileLoginResponse" (20), plus ")" (1).
   */
  public override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("ProfileLoginResponse").append(')')
  }
}
