/*
 * Builds a DcgConfig by reading text through ResourceString and parsing it with the injected
 * JsonConverter, repeating both steps on every loadConfig call.
 */
package app.config3

import android.content.Context
import app.cache.refresh.ConfigLoader
import app.localization.ResourceString
import com.privoza.delta.common.JsonConverter
import com.privoza.delta.configuration.models.DcgConfig

class CachedConfigLoader(
    private val context: Context,
    private val version: Int,
    private val parser: JsonConverter
) : ConfigLoader<DcgConfig> {
    private val fileStore = ResourceString(context, this.version)

    override fun loadConfig(): DcgConfig {
        // A null parse result throws NullPointerException here, so callers get an exception rather
        // than null.
        return parser.fromJson(fileStore.loadConfig(), DcgConfig::class.java)!! as DcgConfig
    }
}
