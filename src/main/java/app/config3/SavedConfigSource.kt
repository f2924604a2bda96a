package app.config3

import android.content.Context
import app.cache.refresh.VersionedCache
import com.privoza.delta.common.JsonConverter
import com.privoza.delta.configuration.models.DcgConfig
import app.files.ConfigFileIo

class SavedConfigSource(
    private val context: Context,
    private val parser: JsonConverter
) : VersionedCache("saved_dcg_config_version", context) {
    override fun save(value: Any?, versionInfo: String?) {
        this.saveConfig(value as DcgConfig?, versionInfo)
    }

    fun clear() {
        saveConfig(null, null)
    }

    /**
     * Any read or parse failure, including a missing file, yields null.
     */
    fun readConfig(): DcgConfig? = try {
        val fileText = ConfigFileIo.read(context, "saved_config.json")
        parser.fromJson(fileText, DcgConfig::class.java)
    } catch (e: Exception) {
        null
    }

    private fun writeConfigFile(config: String) =
        ConfigFileIo.write(context, "saved_config.json", config)

    fun saveConfig(config: DcgConfig?, versionInfo: String?) {
        // A null versionInfo deletes the file even when config is non-null.
        if (versionInfo == null) {
            context.deleteFile("saved_config.json")
        } else {
            // Writes versionInfo, not the serialized config, so readConfig only parses correctly
            // when versionInfo holds the raw config JSON.
            writeConfigFile(versionInfo)
        }
        // The version is updated on both branches, including after a delete.
        super.updateVersion()
    }
}
