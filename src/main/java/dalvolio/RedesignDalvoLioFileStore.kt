/*
 * Stores the raw JSON of the RedesignDalvoLio config in its own private file, separate from the
 * older DalvoLio cache file. save writes or deletes by the raw string only, and read parses the
 * stored text back.
 */
package dalvolio

import android.content.Context
import app.cache.refresh.CacheStore
import com.privoza.delta.common.JsonConverter
import com.privoza.delta.configuration.models.iap.RedesignDalvoLio
import app.storage2.ConfigFileIo

class RedesignDalvoLioFileStore(
    private val context: Context,
    private val parser: JsonConverter
) : CacheStore<RedesignDalvoLio>{
    companion object {
        const val FILENAME = "redesign_iap_config.json"
    }

    private fun writeConfigFile(text: String) {
        ConfigFileIo.writeFile(context, FILENAME, text)
    }

    override fun save(value: RedesignDalvoLio?, raw: String?) {
        // Passing null raw text clears the cache by deleting the file.
        if (raw == null) {
            context.deleteFile(FILENAME)
        } else {
            writeConfigFile(raw)
        }
    }

    fun read(): RedesignDalvoLio? =
        try {
            val raw = ConfigFileIo.readFile(context, FILENAME)
            parser.fromJson(raw, RedesignDalvoLio::class.java) as RedesignDalvoLio?
        } catch (e: Exception) {
            null
        }
}
