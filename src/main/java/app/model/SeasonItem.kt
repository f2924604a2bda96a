/*
 * Holds one season's payload, title, number, link and length, plus one shared blank instance built
 * once with empty strings and zeros.
 */
package app.model

data class SeasonItem(
    val data: Any,
    val title: String,
    val seasonNo: Int,
    val url: String,
    val length: Int
) {


    companion object {

        private val EMPTY = SeasonItem(Any(), "", 0, "", 0)

        fun getEmpty(): SeasonItem {
            return EMPTY
        }
    }
}
