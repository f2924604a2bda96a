/*
 * Converts between DownloadStartResponse and a JSON object with seven snake_case keys, using one
 * child adapter per field type obtained from the supplied Moshi. fromJson matches each key against
 * the options table, stores the decoded value in a nullable local and skips keys it does not know.
 * Once the object is closed, it builds the response, and any key that never appeared makes it
 * throw. toJson writes all seven keys in a fixed order.
 */
package com.briridor.virtuososdk.backplane.data

import com.briridor.common.comms.internal.ResponseHeader
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

internal class DownloadStartResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DownloadStartResponse>() {
  /**
   * The position of each name here is the index that selectName returns, so it must match the
   * branch numbers 0 to 6 in fromJson. Reordering this list without changing those branches would
   * store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("response_header",
      "download_allowed", "account_max", "asset_max", "copies_max", "asset", "account")

  private val headerAdapter: JsonAdapter<ResponseHeader> = moshi.adapter(ResponseHeader::class.java,
      emptySet(), "header")

  private val downloadAllowedAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
      emptySet(), "downloadAllowed")

  /**
   * One adapter is reused for account_max, asset_max and copies_max, and "accountMax" is only the
   * label given to Moshi.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
      emptySet(), "accountMax")

  private val assetAdapter: JsonAdapter<AssetDownloadInfoData> = moshi.adapter(AssetDownloadInfoData::class.java,
      emptySet(), "asset")

  private val accountAdapter: JsonAdapter<DownloadInfoData> = moshi.adapter(DownloadInfoData::class.java,
      emptySet(), "account")

  override fun fromJson(reader: JsonReader): DownloadStartResponse {
    var header: ResponseHeader? = null
    var downloadAllowed: Boolean? = null
    var accountMax: Long? = null
    var assetMax: Long? = null
    var copiesMax: Long? = null
    var asset: AssetDownloadInfoData? = null
    var account: DownloadInfoData? = null
    reader.beginObject()
    // Keys may arrive in any order. If a key appears twice, the later value overwrites the earlier
    // one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here at once, while an absent key is only reported after
        // the loop.
        0 -> header = headerAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("header_", "response_header", reader)
        1 -> downloadAllowed = downloadAllowedAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("downloadAllowed", "download_allowed", reader)
        2 -> accountMax = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("accountMax", "account_max", reader)
        3 -> assetMax = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("assetMax", "asset_max", reader)
        4 -> copiesMax = longAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("copiesMax", "copies_max", reader)
        5 -> asset = assetAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("asset", "asset", reader)
        6 -> account = accountAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("account", "account", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The properties are checked in argument order, so the first absent one is the one reported.
    // For example, {"response_header":{...}} fails on download_allowed.
    return DownloadStartResponse(
        header = header ?: throw Util.missingProperty("header_", "response_header", reader),
        downloadAllowed = downloadAllowed ?: throw Util.missingProperty("downloadAllowed",
            "download_allowed", reader),
        accountMax = accountMax ?: throw Util.missingProperty("accountMax", "account_max",
            reader),
        assetMax = assetMax ?: throw Util.missingProperty("assetMax", "asset_max", reader),
        copiesMax = copiesMax ?: throw Util.missingProperty("copiesMax", "copies_max", reader),
        asset = asset ?: throw Util.missingProperty("asset", "asset", reader),
        account = account ?: throw Util.missingProperty("account", "account", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DownloadStartResponse?) {
    // A null response cannot be written directly and has to go through nullSafe() instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("response_header")
    headerAdapter.toJson(writer, value.header)
    writer.name("download_allowed")
    downloadAllowedAdapter.toJson(writer, value.downloadAllowed)
    writer.name("account_max")
    longAdapter.toJson(writer, value.accountMax)
    writer.name("asset_max")
    longAdapter.toJson(writer, value.assetMax)
    writer.name("copies_max")
    longAdapter.toJson(writer, value.copiesMax)
    writer.name("asset")
    assetAdapter.toJson(writer, value.asset)
    writer.name("account")
    accountAdapter.toJson(writer, value.account)
    writer.endObject()
  }

  /**
   * The 43 is only the initial capacity of the builder.
   */
  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("DownloadStartResponse").append(')')
  }
}
