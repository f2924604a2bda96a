/*
 * Converts a code point index in UTF-8 bytes into a UTF-16 char offset, and supplies hex digit
 * helpers and a ByteString slice writer for buffers. utf8CodePointIndex delegates to a single
 * decoding loop that walks 1- to 4-byte sequences and counts chars for each code point. The loop
 * stops early on the target index or on bad input.
 */
package app.io.util

import okio.Buffer
import okio.ByteString

fun utf8CodePointIndex(bs: ByteArray, i: Int): Int {
    return utf8ByteOffsetToCodePointIndex(bs, i)
}

/**
 * Indexed by nibble value, so HEX_DIGIT_CHARS[0xb] is 'b'; the table holds lowercase only.
 */
internal val HEX_DIGIT_CHARS =
    charArrayOf(
        '0', '1', '2', '3', '4', '5', '6', '7',
        '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    )

/**
 * Accepts both cases, so 'B' and 'b' both give 11; any other char throws IllegalArgumentException.
 */
internal fun hexDigitToInt(c: Char) = parseHexDigit(c)

/**
 * Writes byteCount bytes of toByteArray(), starting at offset, into buffer; an out-of-range offset
 * or count is left to Buffer.write to reject.
 */
internal fun ByteString.writeSnapshotRange(buffer: Buffer, offset: Int, byteCount: Int) {
    buffer.write(toByteArray(), offset, byteCount)
}

/**
 * Returns the number of UTF-16 chars that precede code point [targetCodePointIndex] in the UTF-8 [bytes],
 * or -1 if a malformed or prohibited code point comes first.
 */
private fun utf8ByteOffsetToCodePointIndex(bytes: ByteArray, targetCodePointIndex: Int): Int {
    // charCount grows by 1 for each BMP code point and by 2 for each supplementary one, matching
    // UTF-16 surrogate pairs. If the target lies past the last code point, the total count is
    // returned at the end.
    var byteIndex = 0
    var charCount = 0
    var codePointIndex = 0

    while (byteIndex < bytes.size) {
        val b0 = bytes[byteIndex].toInt()
        when {
            b0 >= 0 -> {
                // 0xxxxxxx
                if (codePointIndex++ == targetCodePointIndex) return charCount
                if (b0.isProhibited()) return -1
                charCount += if (b0 < 0x10000) 1 else 2
                byteIndex++

                // Consume the following single-byte code points in one go.
                while (byteIndex < bytes.size && bytes[byteIndex] >= 0) {
                    val b = bytes[byteIndex++].toInt()
                    if (codePointIndex++ == targetCodePointIndex) return charCount
                    if (b.isProhibited()) return -1
                    charCount += if (b < 0x10000) 1 else 2
                }
            }

            b0 shr 5 == -2 -> {
                // 110xxxxx 10xxxxxx
                if (bytes.size <= byteIndex + 1) {
                    return when {
                        codePointIndex == targetCodePointIndex -> charCount
                        else -> -1
                    }
                }

                val b1 = bytes[byteIndex + 1].toInt()
                if (b1 and 0xc0 != 0x80) {
                    return when {
                        codePointIndex == targetCodePointIndex -> charCount
                        else -> -1
                    }
                }

                // The sign extension and marker bits of the signed bytes cancel in the xor. For C3
                // A9, 0xFFFFF0C0 xor 0xFFFFFFA9 is 0xF69, and xor 0xF80 leaves 0xE9.
                val codePoint = (b0 shl 6) xor b1 xor 0xf80
                // A value below 0x80 fits in one byte, so this two-byte form is overlong.
                if (codePoint < 0x80) {
                    return when {
                        codePointIndex == targetCodePointIndex -> charCount
                        else -> -1
                    }
                }

                if (codePointIndex++ == targetCodePointIndex) return charCount
                if (codePoint.isProhibited()) return -1
                charCount += if (codePoint < 0x10000) 1 else 2
                byteIndex += 2
            }

            b0 shr 4 == -2 -> {
                // 1110xxxx 10xxxxxx 10xxxxxx
                if (bytes.size <= byteIndex + 2) {
                    return when {
                        codePointIndex == targetCodePointIndex -> charCount
                        else -> -1
                    }
                }

                val b1 = bytes[byteIndex + 1].toInt()
                if (b1 and 0xc0 != 0x80) {
                    return when {
                        codePointIndex == targetCodePointIndex -> charCount
                        else -> -1
                    }
                }

                val b2 = bytes[byteIndex + 2].toInt()
                if (b2 and 0xc0 != 0x80) {
                    return when {
                        codePointIndex == targetCodePointIndex -> charCount
                        else -> -1
                    }
                }

                // The same trick works for three bytes: 0xfffe1f80 clears the markers and sign
                // bits, so E2 82 AC gives 0x20AC.
                val codePoint = (b0 shl 12) xor b2 xor 0xfffe1f80.toInt() xor (b1 shl 6)
                if (codePoint < 0x800) {
                    return when {
                        codePointIndex == targetCodePointIndex -> charCount
                        else -> -1
                    }
                }

                // Surrogate values can't be encoded in UTF-8, so they count as malformed.
                if (codePoint in 0xd800..0xdfff) {
                    return when {
                        codePointIndex == targetCodePointIndex -> charCount
                        else -> -1
                    }
                }

                if (codePointIndex++ == targetCodePointIndex) return charCount
                if (codePoint.isProhibited()) return -1
                charCount += if (codePoint < 0x10000) 1 else 2
                byteIndex += 3
            }

            b0 shr 3 == -2 -> {
                // 11110xxx 10xxxxxx 10xxxxxx 10xxxxxx
                if (bytes.size <= byteIndex + 3) {
                    return when {
                        codePointIndex == targetCodePointIndex -> charCount
                        else -> -1
                    }
                }

                val b1 = bytes[byteIndex + 1].toInt()
                if (b1 and 0xc0 != 0x80) {
                    return when {
                        codePointIndex == targetCodePointIndex -> charCount
                        else -> -1
                    }
                }

                val b2 = bytes[byteIndex + 2].toInt()
                if (b2 and 0xc0 != 0x80) {
                    return when {
                        codePointIndex == targetCodePointIndex -> charCount
                        else -> -1
                    }
                }

                val b3 = bytes[byteIndex + 3].toInt()
                if (b3 and 0xc0 != 0x80) {
                    return when {
                        codePointIndex == targetCodePointIndex -> charCount
                        else -> -1
                    }
                }

                // F0 9F 98 80 gives 0x1F600, which later adds 2 to charCount.
                val codePoint = (b0 shl 18) xor b3 xor 0x381f80 xor (b2 shl 6) xor (b1 shl 12)
                // Values above 0x10FFFF lie outside Unicode; values below 0x10000, checked after,
                // are overlong four-byte forms.
                if (codePoint > 0x10ffff) {
                    return when {
                        codePointIndex == targetCodePointIndex -> charCount
                        else -> -1
                    }
                }

                if (codePoint in 0xd800..0xdfff) {
                    return when {
                        codePointIndex == targetCodePointIndex -> charCount
                        else -> -1
                    }
                }

                if (codePoint < 0x10000) {
                    return when {
                        codePointIndex == targetCodePointIndex -> charCount
                        else -> -1
                    }
                }

                if (codePointIndex++ == targetCodePointIndex) return charCount
                if (codePoint.isProhibited()) return -1
                charCount += if (codePoint < 0x10000) 1 else 2
                byteIndex += 4
            }

            else -> {
                // A lone continuation byte such as 0x80, or a lead byte such as 0xF8, ends up
                // here.
                return when {
                    codePointIndex == targetCodePointIndex -> charCount
                    else -> -1
                }
            }
        }
    }

    return charCount
}

// Control characters other than \n and \r, and the replacement character.
private fun Int.isProhibited(): Boolean =
    (this != '\n'.code && this != '\r'.code && (this in 0x00..0x1f || this in 0x7f..0x9f)) || this == 0xfffd

private fun parseHexDigit(c: Char): Int = when (c) {
    in '0'..'9' -> c - '0'
    in 'a'..'f' -> c - 'a' + 10
    in 'A'..'F' -> c - 'A' + 10
    else -> throw IllegalArgumentException("Unexpected hex digit: $c")
}
