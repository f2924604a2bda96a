/*
 * Copies externally supplied strings from the cached strings store into a private
 * SharedPreferences file. It reads the cached JSON, logs telemetry and stops if it is empty or not
 * a JSON object, then parses it with the JsonConverter into a key-to-value map. A key is written
 * only when its value differs from the saved preference or, if none is saved, from the app string
 * resource that the key maps to. Every failure is logged under "AppStart" and never rethrown.
 */
package app.config

import android.content.Context
import app.localization.CachedStringsStore
import app.telemetry.LazyTelemetryLog
import app.telemetry.LazyTelemetryLogQueue
import com.privoza.delta.common.util.getStringResId
import com.privoza.delta.common.JsonConverter
import timber.log.Timber
import java.io.IOException
import org.json.JSONObject

class ExternalStringsSaver(private val context: Context, private val parser: JsonConverter) {

    // Validation step
    private fun isValidJson(json: String): Boolean {
        return try {
            JSONObject(json)
            true
        } catch (e: Exception) {
            false
        }
    }

    fun saveStringsToPrefs() {
        try {
            val prefs = context.getSharedPreferences(".externalStrings", Context.MODE_PRIVATE)
            val cachedStringsStore = CachedStringsStore(context)

            // A null read is not logged, unlike an empty or invalid one.
            val json = cachedStringsStore.readCachedStrings() ?: run {
                return // End processing if cachedStringsStore data are completely missing
            }

            if (json.isEmpty()) {
                LazyTelemetryLogQueue.addLog(
                    LazyTelemetryLog(
                        IOException("Data cannot be empty"),
                        "AppStart",
                        null,
                        emptyMap()
                    )
                )
                return
            }

            // A JSON array such as "[1]" fails this check, because only a top-level object parses.
            if (!isValidJson(json)) {
                LazyTelemetryLogQueue.addLog(
                    LazyTelemetryLog(
                        IOException("Data should be a valid JSON"), "AppStart", null,
                        attributes = mapOf("strings_json_data" to json)
                    )
                )
                return
            }

            (parser.deserialize(json, StringMapTypeToken().type) as Map<String, Any>?)?.toMap()?.let { stringMap ->
                val keysWithHash = stringMap.keys.map { it to it.getStringResId(context) }

                // Filter only keys that changed or are not saved in PREF yet
                keysWithHash.filter { (key, hash) ->
                    return@filter (prefs.getString(key, null)?.let {
                        // A saved preference takes priority: "Hi" saved and "Hello" cached writes
                        // the key, while "Hello" saved skips it.
                        it != stringMap[key]
                    } ?: (try {
                        // With no saved preference, the built-in resource is the baseline, found
                        // through the id that getStringResId returns for the key.
                        context.getString(hash)
                    } catch (e: Exception) {
                        // An unknown resource id gives null, so the key counts as changed and is
                        // saved.
                        null
                    }).let {
                        it != stringMap[key]
                    })
                }.forEach { (key, _) ->
                    prefs.edit().apply {
                        // The value is stored through toString(), so non-string JSON values are
                        // stored as their text form.
                        putString(key, stringMap[key].toString())
                        // Each key gets its own edit, committed asynchronously.
                        apply()
                    }
                }
            } ?: LazyTelemetryLogQueue.addLog(
                LazyTelemetryLog(
                    IOException("parser.fromJson is returning null"), "AppStart", null,
                    attributes = mapOf("strings_json_data" to json)
                )
            )
        } catch (e: Exception) {
            // Catches any exception from reading, parsing or resource lookup, so startup
            // continues.
            LazyTelemetryLogQueue.addLog(LazyTelemetryLog(e, "AppStart", "Exception happened on ConfigInitializer::saveStringsToPrefs", emptyMap()))
            Timber.e(e, "ConfigInitializer::saveStringsToPrefs")
        }
    }

}
