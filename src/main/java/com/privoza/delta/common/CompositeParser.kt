/*
 * Sends every JSON parse and serialize call to either Moshi or Gson, chosen by the MOSHI_ENABLED
 * feature flag. The flag is read again on each call, so a change takes effect on the next
 * operation without rebuilding this object.
 */
package com.privoza.delta.common

import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import java.io.IOException
import java.lang.reflect.Type
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.ResponseBody

class CompositeParser @Inject constructor(
    private val gsonParser: Provider<GsonParser>,
    private val moshiParser: Provider<MoshiParser>,
    private val featureFlagReader: FeatureFlagReader,
) : JsonParser {

    /**
     * Injecting Providers means the parser on the branch not taken is never requested from
     * injection.
     */
    private val parser: JsonParser get() = if (featureFlagReader.isFeatureEnabled(FeatureFlagKey.MOSHI_ENABLED)) {
        moshiParser.get()
    } else {
        gsonParser.get()
    }

    override fun <T> fromJson(json: String?, classOfT: Class<T>): T? {
        return parser.fromJson(json, classOfT)
    }

    @Throws(IOException::class)
    override fun <T> fromJson(body: ResponseBody, classOfT: Class<T>): T? {
        return parser.fromJson(body, classOfT)
    }

    override fun <T> fromJson(json: String?, type: Type): T? {
        return parser.fromJson(json, type)
    }

    override fun toJson(src: Any): String {
        return parser.toJson(src)
    }

    override fun toJson(src: Any, typeOfSrc: Type): String {
        return parser.toJson(src, typeOfSrc)
    }
}
