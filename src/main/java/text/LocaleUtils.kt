package text

import androidx.compose.ui.text.intl.Locale

fun Locale.toJavaLocale(): java.util.Locale {
    // On Android the platform locale is the java.util.Locale itself.
    return this.platformLocale
}
