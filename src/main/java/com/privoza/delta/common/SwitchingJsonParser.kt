/*
 * Routes every JsonConverter call to a Moshi-backed or Gson-backed converter, chosen by the
 * MOSHI_ENABLED feature flag.
 */
package com.privoza.delta.common

import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.featureflag.FeatureFlagKey
import javax.inject.Provider
import java.lang.reflect.Type
import okhttp3.ResponseBody

class SwitchingJsonParser(
    private val gsonParser: Provider<JsonConverter>,
    private val moshiParser: Provider<JsonConverter>,
    private val featureFlagReader: FeatureFlagReader
) : JsonConverter {

    /**
     * The flag is read and the provider queried on each call. Flipping the flag mid-session
     * therefore switches parsers between calls, so a value serialized by one parser may be parsed
     * by the other.
     */
    private fun selectParser() = when (featureFlagReader.isFeatureEnabled(FeatureFlagKey.MOSHI_ENABLED)) {
        true -> moshiParser.get()
        else -> gsonParser.get()
    }

    override fun serialize(src: Any, typeOfSrc: Type): String = selectParser().serialize(src, typeOfSrc)

    override fun deserialize(s: String?, type: Type): Any? = selectParser().deserialize(s, type)

    override fun convertBody(body: ResponseBody, classOfT: Class<*>): Any? = selectParser().convertBody(body, classOfT)

    override fun fromJson(s: String?, classOfT: Class<*>): Any? = selectParser().fromJson(s, classOfT)

    override fun toJson(src: Any): String = selectParser().toJson(src)
}
