/*
 * Keeps a device family mapping in a private app file, as part of a versioned cache. Saving writes
 * the raw attributes text, not the parsed config object. A null attributes value deletes the file.
 * On load, that text is parsed back with the JsonConverter. Any read or parse failure, such as a
 * missing file, gives null, so callers must handle that case.
 */
package app.devicefamily

import android.content.Context
import app.cache.refresh.VersionedCache
import app.storage2.ConfigFileIo
import com.privoza.delta.common.JsonConverter
import com.privoza.delta.result.mlp.DeviceFamilyMappingResult

internal class DeviceFamilyConfig(private val context: Context, private val parser: JsonConverter) :
    VersionedCache<DeviceFamilyMappingResult>("DeviceFamilyConfig", context) {

    /**
     * Routes the cache's save hook to updateConfig so both paths store the same way.
     */
    public override fun save(config: DeviceFamilyMappingResult?, attributes: String?) {
        updateConfig(config, attributes)
    }

    fun loadConfig(): DeviceFamilyMappingResult? {
        return try {
            parser.fromJson(ConfigFileIo.readFile(context, CONFIG_FILE_NAME), DeviceFamilyMappingResult::class.java) as DeviceFamilyMappingResult?
        } catch (e: Exception) {
            null
        }
    }

    fun updateConfig(config: DeviceFamilyMappingResult?, attributes: String?) {
        // A null attributes value clears the stored mapping, so the next loadConfig call fails to
        // read and returns null.
        if (attributes == null) {
            context.deleteFile(CONFIG_FILE_NAME)
        } else {
            saveConfig(attributes)
        }
    }

    private fun saveConfig(json: String) {
        ConfigFileIo.writeFile(context, CONFIG_FILE_NAME, json)
    }

    companion object {
        private const val CONFIG_FILE_NAME = "device_family_mapping.json"
    }
}
