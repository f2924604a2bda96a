package sequence

/**
 * Lazy sequence implementation, which can be iterated several times
 * date of init is different to date of consumption
 */
class LazySequence<T>(private val buildSequence: () -> Sequence<T>) : Sequence<T> {

    /**
     * Holds every element pulled so far, shared by all iterators, so the source sequence is built
     * and walked only once.
     */
    private val buffer = ArrayList<T>()

    /**
     * The builder runs on the first hasNext or next call, not when the sequence is created.
     */
    private val lazyIterator: Iterator<T> by lazy {
        buildSequence().iterator()
    }

    override fun iterator(): Iterator<T> = BufferingIterator()

    private inner class BufferingIterator : Iterator<T> {

        private var position = 0

        override fun hasNext(): Boolean {
            return position < buffer.size || lazyIterator.hasNext()
        }

        override fun next(): T {
            // When this iterator has caught up with the buffer it pulls one new element from the
            // source; otherwise it replays a buffered one.
            return when (buffer.size) {
                position -> {
                    buffer.add(lazyIterator.next())
                    buffer[position++]
                }
                else -> buffer[position++]
            }
        }
    }
}
