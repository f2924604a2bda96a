/*
 * Builds the built-in DalvoLio config by parsing the string resource named by resId with the given
 * JSON converter.
 */
package dalvolio

import android.content.Context
import app.cache.refresh.ConfigLoader
import com.privoza.delta.common.JsonConverter
import com.privoza.delta.configuration.models.DalvoLio
import app.localization.ResourceString

class DalvoLioRepository(
    context: Context,
    resId: Int,
    private val parser: JsonConverter,
) : ConfigLoader<DalvoLio> {
    private val resourceString = ResourceString(context, resId)

    /**
     * The !! turns a null parse result into a NullPointerException, and parse errors are not
     * caught here.
     */
    override fun loadConfig() = parser.fromJson(resourceString.loadConfig(), DalvoLio::class.java)!! as DalvoLio
}
