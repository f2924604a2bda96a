/*
 * Reads the built-in RedesignDalvoLio config from the string resource given by resId and parses it
 * with the shared converter.
 */
package dalvolio

import android.content.Context
import app.cache.refresh.ConfigLoader
import com.privoza.delta.common.JsonConverter
import com.privoza.delta.configuration.models.iap.RedesignDalvoLio
import app.localization.ResourceString

class RedesignDalvoLioRepository(
    context: Context,
    resId: Int,
    private val parser: JsonConverter
) : ConfigLoader<RedesignDalvoLio>{

    private val resourceString = ResourceString(context, resId)

    /**
     * The !! makes a null parse result throw, so this never returns null.
     */
    override fun loadConfig(): RedesignDalvoLio = parser.fromJson(resourceString.loadConfig(), RedesignDalvoLio::class.java)!! as RedesignDalvoLio

}
