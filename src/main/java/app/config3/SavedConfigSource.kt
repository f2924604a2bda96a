package app.config3

import android.content.Context
import app.cache.refresh.VersionedCache
import com.privoza.delta.common.JsonConverter
import com.privoza.delta.configuration.models.DcgConfig
import app.localization.ResourceString
import app.resources5.RawResourceIds
import app.storage2.ConfigFileIo

class SavedConfigSource(
    private val context: Context,
    private val parser: JsonConverter
) : VersionedCache<Any>("saved_dcg_config_version", context) {
    override fun save(value: Any?, versionInfo: String?) {
        this.saveConfig(value as DcgConfig?, versionInfo)
    }

    fun clear() {
        saveConfig(null, null)
    }

    /**
     * True only when the file exists and this build wrote it, so a file left by another app
     * version counts as missing.
     */
    fun hasSavedConfig(): Boolean =
        isUpToDate() && context.getFileStreamPath("saved_config.json").exists()

    /**
     * Seeds the file with the bundled saved_config resource text and records this build as its
     * writer.
     */
    fun initSavedConfig() {
        writeConfigFile(ResourceString(context, RawResourceIds.saved_config).loadConfig())
        super.updateVersion()
    }

    /**
     * Any read or parse failure, including a missing file, yields null.
     */
    fun readConfig(): DcgConfig? = try {
        val fileText = ConfigFileIo.readFile(context, "saved_config.json")
        parser.fromJson(fileText, DcgConfig::class.java) as DcgConfig?
    } catch (e: Exception) {
        null
    }

    private fun writeConfigFile(config: String) =
        ConfigFileIo.writeFile(context, "saved_config.json", config)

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
