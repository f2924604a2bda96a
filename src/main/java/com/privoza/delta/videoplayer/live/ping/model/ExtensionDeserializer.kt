package com.privoza.delta.videoplayer.live.ping.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import logging.Logger

/**
 * This class is used by Gson to deserialize any <Extension> tags into
 * the AdExtension data model.
 * We just expect one AdExtension under the Ad with one VAST AdVerification,
 * and we flatten it.
 */
internal class ExtensionDeserializer : JsonDeserializer<AdExtension> {

    companion object {
        private const val JSON_KEY_AD_VERIFICATIONS = "AdVerifications"
    }

    /**
     * Input that is not an array yields null, as does a parse error below. Non-object entries are
     * skipped.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): AdExtension? {
        return if (json != null && json.isJsonArray) {
            try {
                val extensions = json.asJsonArray
                    .filter { it.isJsonObject }
                    .map { it.asJsonObject }
                // Only the first extension holding AdVerifications is used. If none has it, the
                // result is null.
                extensions.firstOrNull { it.has(JSON_KEY_AD_VERIFICATIONS) }
                    ?.let { jsonExtension ->
                        val adVerification = jsonExtension
                            .getAsJsonArray(JSON_KEY_AD_VERIFICATIONS)
                            .firstOrNull()?.asJsonObject  // FIXME take first if many? We take the first one
                            ?.getAsJsonArray(JSON_KEY_AD_VERIFICATIONS)
                            ?.firstOrNull()?.asJsonObject  // FIXME take first if many? We take the first one
                            ?: return AdExtension()

                        val vendor = adVerification.get("vendor")?.asString

                        val jsonVerification = adVerification.getAsJsonArray("Verification")
                            ?: return AdExtension(vendor, null, null)

                        // The first Verification entry that carries a JavaScriptResource supplies
                        // the url. Entries without one are skipped.
                        val url = jsonVerification
                            .mapNotNull { it.asJsonObject.get("JavaScriptResource")?.asString }
                            .firstOrNull()

                        // The params are picked independently of the url, so they may come from a
                        // different Verification entry.
                        val params = jsonVerification
                            .mapNotNull { it.asJsonObject.get("VerificationParameters")?.asString }
                            .firstOrNull()

                        AdExtension(vendor, url, params)
                    }
            } catch (e: IllegalArgumentException) {
                Logger.instance.i("IllegalArgumentException parsing a VAST AdExtension", e)
                null
            } catch (e: IllegalStateException) {
                Logger.instance.i("IllegalStateException parsing a VAST AdExtension", e)
                null
            } catch (e: ClassCastException) {
                Logger.instance.i("ClassCastException parsing a VAST AdExtension", e)
                null
            }
        } else null
    }
}
