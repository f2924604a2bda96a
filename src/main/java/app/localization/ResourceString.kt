/*
 * Supplies a raw resource, looked up by id, as configuration text through ConfigLoader.
 */
package app.localization

import android.content.Context
import app.cache.refresh.ConfigLoader
import com.privoza.delta.common.util.getRawResource

class ResourceString(
    private val context: Context,
    private val resId: Int
) : ConfigLoader<String> {
    override fun loadConfig() = context.getRawResource(resId)
}
