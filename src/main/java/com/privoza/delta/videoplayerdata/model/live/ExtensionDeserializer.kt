/*
 * Maps a VAST ad-extension JSON array to an AdExtension for Gson. It takes the first object in the
 * array that has an AdVerifications key and walks two nested AdVerifications levels to their first
 * entry. From that entry it reads the vendor and the first JavaScriptResource and
 * VerificationParameters found in its Verification list. A null or non-array input, no matching
 * object, or a caught exception gives null; a missing nested level gives an empty AdExtension.
 */
package com.privoza.delta.videoplayerdata.model.live

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import timber.log.Timber

class ExtensionDeserializer : JsonDeserializer<AdExtension> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): AdExtension? {
        if (json != null && json.isJsonArray) {
            try {
                val jsonExtensionArray = json.asJsonArray
                val jsonExtensionList = jsonExtensionArray
                        .filter { it.isJsonObject }
                        .map { it.asJsonObject }
                        .filter { it.has(JSON_KEY_AD_VERIFICATIONS) }
                // no extension carrying ad verifications at all
                val jsonExtension = jsonExtensionList.firstOrNull() ?: return null

                // The expected shape is AdVerifications: [ { AdVerifications: [ { vendor,
                // Verification: [...] } ] } ]. If any level is absent or empty, this block ends
                // without returning and control falls through to the empty AdExtension below.
                jsonExtension.getAsJsonArray(JSON_KEY_AD_VERIFICATIONS).firstOrNull()?.let { adExtension ->
                    adExtension.asJsonObject?.getAsJsonArray(JSON_KEY_AD_VERIFICATIONS)?.firstOrNull()?.asJsonObject?.apply {
                        // Because let and apply are inline, the returns inside this block exit
                        // deserialize itself.
                        val vendor = this[JSON_KEY_VENDOR]?.asString
                        // A missing Verification array gives the vendor alone; a non-object
                        // element throws, so the whole extension becomes null.
                        val verifications = this.getAsJsonArray(JSON_KEY_VERIFICATION)
                                ?.map { it.asJsonObject }
                                ?: return AdExtension(vendor, null, null)
                        // Each field is the first non-null value across all Verification entries,
                        // so the two fields may come from different entries: [{JavaScriptResource:
                        // a}, {VerificationParameters: p}] gives (vendor, a, p).
                        val javaScriptResource = verifications
                                .map { it[JSON_KEY_JAVASCRIPT_RESOURCE]?.asString }
                                .filterNotNull()
                                .firstOrNull()
                        val verificationParameters = verifications
                                .map { it[JSON_KEY_VERIFICATION_PARAMETERS]?.asString }
                                .filterNotNull()
                                .firstOrNull()

                        return AdExtension(
                                vendor,
                                javaScriptResource,
                                verificationParameters)
                    }
                }
                return AdExtension()
            } catch (e: IllegalArgumentException) {
                Timber.e(e, "IllegalArgumentException parsing a VAST AdExtension")
            } catch (e: IllegalStateException) {
                Timber.e(e, "IllegalStateException parsing a VAST AdExtension")
            } catch (e: ClassCastException) {
                Timber.e(e, "ClassCastException parsing a VAST AdExtension")
            }
        }
        // Reached for a null or non-array input and after any of the three logged exceptions.
        return null
    }

    companion object {
        /**
         * This key is used for both the outer and the nested lookup.
         */
        const val JSON_KEY_AD_VERIFICATIONS = "AdVerifications"
        const val JSON_KEY_VENDOR = "vendor"
        const val JSON_KEY_VERIFICATION = "Verification"
        const val JSON_KEY_JAVASCRIPT_RESOURCE = "JavaScriptResource"
        const val JSON_KEY_VERIFICATION_PARAMETERS = "VerificationParameters"
    }
}
