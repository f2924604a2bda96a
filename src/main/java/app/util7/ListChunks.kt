package app.util7

/**
 * Splits the list into consecutive chunks of at most [chunkSize] elements.
 */
fun <T> List<T>.chunked(chunkSize: Int) : List<List<T>> {
    // Every chunk holds chunkSize elements except possibly the last. For example, 5 elements with
    // a chunk size of 2 give [2, 2, 1]. An empty list gives no chunks. A chunkSize of 0 or less
    // never advances index and loops forever.
    val chunks = ArrayList<List<T>>()
    val total = size
    var index = 0
    while (index < total) {
        val chunk = ArrayList<T>()
        for (j in 0 until chunkSize) {
            if (index < total) {
                chunk.add(this[index])
                index++
            }
        }
        chunks.add(chunk)
    }
    return chunks
}
