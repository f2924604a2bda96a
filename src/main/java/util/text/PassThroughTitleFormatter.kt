/*
 * Returns the title unchanged, with no casing or trimming.
 */
package util.text

class PassThroughTitleFormatter {
    fun passThroughTitle(title: String): String {
        return title
    }
}
