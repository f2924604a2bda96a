/*
 * Keeps an ErrorMapping as JSON in the private file custom_error_config.json: the inherited save
 * hook writes the converter's output, a null version deletes the file, and loading parses the file
 * back.
 */
package app.errors3

import android.content.Context
import app.cache.refresh.VersionedCache
import app.storage2.ConfigFileIo
import com.privoza.delta.common.JsonConverter
import com.privoza.delta.configuration.models.ErrorMapping

class ErrorConfigStore(context: Context, private val parser: JsonConverter) : VersionedCache<Any>("CustomErrorConfig", context) {

    private val context = context

    /**
     * A non-null object that is not an ErrorMapping makes this cast throw ClassCastException.
     */
    override fun save(dataObject: Any?, version: String?) {
        saveMapping(dataObject as ErrorMapping?, version)
    }

    fun loadMapping(): ErrorMapping? {
        try{
            val config: String?= ConfigFileIo.readFile(context, "custom_error_config.json")
            return parser.fromJson(config, ErrorMapping::class.java) as ErrorMapping?
        }catch(e : Exception){
            // Any read or parse failure, such as a missing file, yields null, the same result as
            // having no mapping.
            return null
        }

    }

    fun saveMapping(newMapping: ErrorMapping?, version: String?) {
        if (null == version) {
            //try to delete the file
            context.deleteFile("custom_error_config.json")
        } else {
            // newMapping is serialized and written to the file.
            writeConfigFile(parser.toJson(newMapping))
        }
    }
    private fun writeConfigFile(config : String){
        ConfigFileIo.writeFile(context, "custom_error_config.json", config)
    }
}
