package chars

import java.util.NoSuchElementException

class CharRangeIterator(start: Char, private val end: Char, private val step: Int) :
    CharIterator() {
    // False when the range is empty for the given step direction
    private var notDone: Boolean = if (step > 0) start.compareTo(end) <= 0 else start.compareTo(end) >= 0
    /**
     * For an empty range, next is set to end, but hasNext is already false.
     */
    private var next: Int = if (notDone) start.code else end.code

    override fun hasNext():Boolean {
        return notDone
    }

    override fun nextChar():Char {
        val value = next
        // The end element is returned once, then the iterator is exhausted
        if (value == end.code) {
            if (!notDone) throw NoSuchElementException()
            notDone = false
        } else {
            next += step
            if (if (step > 0) next > end.code else next < end.code) {
                notDone = false
                next = end.code
            }
        }
        return value.toChar()
    }
}
