/*
 * Byte-level helpers over okio Buffer segments: a hex digit table, cursor attachment,
 * cross-segment range comparison, line splitting at a known terminator, and Options trie matching
 * that doesn't consume bytes. The segment walkers follow next links, and selectPrefix detects the
 * end of the data by coming back round to the head segment.
 */
package app.io.util

import okio.Buffer
import okio.Options
import com.privoza.delta.configuration.models.Segment
import okio.b_2
import okio.e1_2

private val HEX_DIGITS_BYTES = e1_2.a("0123456789abcdef")

internal fun getHexDigitBytes() = HEX_DIGITS_BYTES

/**
 * Throws IllegalStateException if the cursor from b_2.g already has a buffer; otherwise it binds
 * the cursor to this buffer in read-write mode.
 */
internal fun Buffer.attachUnsafeCursor(unsafeCursor: Buffer.UnsafeCursor): Buffer.UnsafeCursor {
    val cursor = b_2.g(unsafeCursor)
    check(cursor.buffer == null) { "already attached to a buffer" }
    cursor.buffer = this
    cursor.readWrite = true
    return cursor
}

/**
 * Compares bytes[bytesOffset until bytesLimit] with segment data starting at segmentPos, moving to
 * next at each limit. For example, with 2 bytes left in the first segment, a 3-byte compare reads
 * its third byte at next.pos. next!! throws if the chain runs short.
 */
internal fun segmentRangeEquals(
    segment: Segment,
    segmentPos: Int,
    bytes: ByteArray,
    bytesOffset: Int,
    bytesLimit: Int
): Boolean {
    var segmentLocal = segment
    var segmentPosLocal = segmentPos
    var segmentLimit = segmentLocal.limit
    var segmentData = segmentLocal.data

    var i = bytesOffset
    while (i < bytesLimit) {
        if (segmentPosLocal == segmentLimit) {
            segmentLocal = segmentLocal.next!!
            segmentData = segmentLocal.data
            segmentPosLocal = segmentLocal.pos
            segmentLimit = segmentLocal.limit
        }

        if (segmentData[segmentPosLocal] != bytes[i]) {
            return false
        }
        i++
        segmentPosLocal++
    }

    return true
}

/**
 * pos is the index of the terminator. If a \r comes before it, x0 gets pos - 1 and two bytes are
 * skipped; otherwise x0 gets pos and one byte is skipped.
 */
internal fun Buffer.readUtf8LineAt(pos: Long): String {
    return when {
        pos > 0 && this[pos - 1] == '\r'.code.toByte() -> {
            // Read all but the trailing \r.
            val result = x0(pos - 1)
            skip(2)
            result
        }
        else -> {
            val result = x0(pos)
            skip(1)
            result
        }
    }
}

/**
 * Finds which of the given [options] is a prefix of this buffer's bytes, without consuming them.
 *
 * Returns:
 * - index of the matching option
 * - -1 if none matches
 * - -2 if [selectTruncated] is true and the bytes end before a match can be decided.
 */
fun Buffer.selectPrefix(options: Options, selectTruncated: Boolean = false): Int {
    val headSegment = head ?: return if (selectTruncated) -2 else -1

    var s: Segment? = headSegment
    var data = headSegment.data
    var pos = headSegment.pos
    var limit = headSegment.limit

    // Each node starts with a header and the option completed there, or -1. result keeps the
    // latest one, so the longest finished option wins. A non-negative step ends the walk, and a
    // negative one is the next node's negated offset.
    val trie = options.n()
    var currentPrefixIndex = 0
    var result = -1

    outerLoop@
    while (true) {
        val prefixIndex = trie[currentPrefixIndex++]
        val selectChoiceIndex = trie[currentPrefixIndex++]
        if (selectChoiceIndex != -1) result = selectChoiceIndex

        if (s == null) {
            break
        }

        // A negative entry compares a run of bytes; otherwise one of several next bytes is picked.
        val nextStep: Int
        // In a run, -prefixIndex bytes must match in order; running out at the head segment
        // partway through the run ends as truncated.
        if (prefixIndex < 0) {
            val trieLimit = currentPrefixIndex + prefixIndex * -1
            while (true) {
                val byte = data[pos++].toInt() and 0xff
                if (byte != trie[currentPrefixIndex++]) return result

                val isLastPrefix = currentPrefixIndex == trieLimit
                if (pos == limit) {
                    s = s!!.next!!
                    pos = s.pos
                    data = s.data
                    limit = s.limit
                    if (s === headSegment) {
                        if (!isLastPrefix) break@outerLoop
                        s = null
                    }
                }

                if (isLastPrefix) {
                    nextStep = trie[currentPrefixIndex]
                    break
                }
            }
        } else {
            // A choice lists prefixIndex bytes followed by as many steps. With 'a' and 'b' at
            // offsets 2 and 3, byte 'b' takes trie[3 + 2]. If no candidate matches, result is
            // returned.
            val byte = data[pos++].toInt() and 0xff
            val trieLimit = currentPrefixIndex + prefixIndex
            while (true) {
                if (currentPrefixIndex == trieLimit) return result

                if (byte == trie[currentPrefixIndex]) {
                    nextStep = trie[currentPrefixIndex + prefixIndex]
                    if (pos == limit) {
                        s = s!!.next!!
                        pos = s.pos
                        data = s.data
                        limit = s.limit
                        if (s === headSegment) {
                            s = null
                        }
                    }
                    break
                }
                currentPrefixIndex++
            }
        }

        if (nextStep >= 0) return nextStep
        currentPrefixIndex = -nextStep
    }

    // Reached only when the data runs out; with selectTruncated set it gives -2 even if result
    // already holds a match.
    return when {
        selectTruncated -> -2
        else -> result
    }
}
