/*
 * Gets the java.util.Locale behind a Compose Locale. If platformLocale is not an AndroidLocale,
 * the cast throws.
 */
package text

import androidx.compose.ui.text.intl.AndroidLocale
import androidx.compose.ui.text.intl.Locale

fun Locale.toJavaLocale(): java.util.Locale {
    val platform = this.platformLocale as AndroidLocale
    return platform.javaLocale
}
