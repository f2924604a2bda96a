/*
 * Keeps the raw JSON text of a DalvoLio config in a private app file and parses it back when
 * asked. save looks only at the raw string and ignores the parsed value, so read returns whatever
 * text was last written.
 */
package dalvolio

import android.content.Context
import app.cache.refresh.CacheStore
import com.privoza.delta.common.JsonConverter
import com.privoza.delta.configuration.models.DalvoLio
import app.storage2.ConfigFileIo

class DalvoLioFileStore(
    private val context: Context,
    private val parser: JsonConverter,
) : CacheStore<DalvoLio> {
    companion object {
        const val FILENAME: String = "iap_config.json"
    }

    private fun writeConfigFile(text: String) {
        ConfigFileIo.writeFile(context, FILENAME, text)
    }

    override fun save(
        value: DalvoLio?,
        raw: String?,
    ) {
        // A null raw string deletes the stored file instead of writing an empty one.
        if (raw == null) {
            context.deleteFile(FILENAME)
        } else {
            writeConfigFile(raw)
        }
    }

    fun read(): DalvoLio? =
        try {
            val raw = ConfigFileIo.readFile(context, FILENAME)
            parser.fromJson(raw, DalvoLio::class.java) as DalvoLio?
        } catch (e: Exception) {
            null
        }
}
