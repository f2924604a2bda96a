package app.localization

import android.content.Context
import app.cache.refresh.ConfigLoader
import app.util6.ResourceStrings

class ResourceString(
    private val context: Context,
    private val resId: Int
) : ConfigLoader {
    /**
     * The text is looked up on every call rather than stored.
     */
    override fun getText() = ResourceStrings.getString(context, resId)
}
