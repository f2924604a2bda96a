/*
 * Converts a Compose LocaleList into an Android platform LocaleList, keeping the entries in order.
 * The result is either wrapped in a LocaleSpan for styling text or set as a paint's text locales.
 */
package text

import android.text.style.LocaleSpan
import androidx.compose.ui.text.intl.LocaleList
import paint.TextPaintWrapper

object LocaleSpanFactory {
    fun toLocaleSpan(localeList: LocaleList): Any {
        val locales = localeList.map { it.toJavaLocale() }
        return LocaleSpan(android.os.LocaleList(*locales.toTypedArray()))
    }

    fun applyTextLocales(textPaint: TextPaintWrapper, localeList: LocaleList) {
        val androidLocales = localeList.map { it.toJavaLocale() }
        textPaint.textLocales = android.os.LocaleList(*androidLocales.toTypedArray())
    }
}
