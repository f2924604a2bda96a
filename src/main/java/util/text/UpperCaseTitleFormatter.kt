/*
 * Upper-cases a title with the JVM default locale, so letters such as i can map differently under
 * locales like Turkish.
 */
package util.text

import java.util.Locale

class UpperCaseTitleFormatter {
    fun toUpperCaseTitle(title: String): String {
        return title.uppercase(Locale.getDefault())
    }
}
