/*
 * Immutable holder for a titled recommendation collection, with an EMPTY default instance.
 */
package app.recommend.collection

data class RecommendedForYou(
    val recommendForYou: List<*>,
    val title: String,
    val collectionId: String,
    val collectionSize: Int
) {
    companion object {
        val EMPTY = RecommendedForYou(emptyList<Any>(), "", "", 0)
    }
}
