package strings

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

/**
 * Looks up the app's texts, by resource id or by the name of a string resource.
 */
interface StringResolver {

    fun getString(key: String): String

    fun getString(key: String, defValue: String): String

    fun getString(key: String, @StringRes defResId: Int): String

    fun getString(@StringRes resId: Int): String

    fun getString(@StringRes resId: Int, vararg formatArgs: Any): String

    fun getQuantityString(@PluralsRes resId: Int, quantity: Int): String

    /**
     * The text of [resId], with the stored text winning over the bundled one, formatted with
     * [formatArgs].
     */
    fun getFormattedString(@StringRes resId: Int, vararg formatArgs: Any?): String =
        String.format(getString(resId), *formatArgs)

    fun getStringForKey(key: String): String = getString(key)

    /**
     * The text named by [key], or the text of [defaultResId] when there is none.
     */
    fun getStringWithFallback(key: String, @StringRes defaultResId: Int): String = getString(key, defaultResId)
}
