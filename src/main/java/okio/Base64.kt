/*
 * Converts between bytes and Base64 text. decode accepts both the standard and URL-safe alphabets,
 * even mixed in one string, skips whitespace and works with or without trailing padding. It
 * returns null on any other character or on a single leftover character. encode packs each 3 bytes
 * into 4 characters from the chosen map and pads a short tail with '='.
 */
package okio

import okio.ByteString.Companion.encodeUtf8

private val STANDARD_MAP = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".encodeUtf8().toByteArray()
private val URL_SAFE_MAP = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".encodeUtf8().toByteArray()

fun decode(base64: String): ByteArray? {
    var limit = base64.length
    // Strips trailing '=' and whitespace so padding never reaches the decode loop, where an '='
    // anywhere else is rejected as an unknown character.
    while (limit > 0) {
        val c = base64[limit - 1]
        if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
            break
        } else {
            limit--
        }
    }
    // Sizes the output at 6 bits per kept character, so a limit of 8 gives 6 bytes. Long
    // arithmetic keeps limit * 6 from overflowing. Whitespace inside the text makes this too
    // large, and the excess is trimmed at the end.
    var output = ByteArray((limit.toLong() * 6L / 8L).toInt())
    var outCount = 0
    var inCount = 0
    var word = 0
    for (i in 0 until limit) {
        val c = base64[i]
        var bits: Int = 0
        when (c) {
            in 'A'..'Z' -> bits = c - 'A'
            in 'a'..'z' -> bits = c - 'a' + 26
            in '0'..'9' -> bits = c - '0' + 52
            '+', '-' -> bits = 62
            '/', '_' -> bits = 63
            '\n', '\r', ' ', '\t' -> continue
            else -> return null
        }

        // Only the low 24 bits are ever written out, so older bits shifted above them do no harm.
        word = word shl 6 or bits

        inCount++
        if (inCount % 4 == 0) {
            output[outCount++] = (word shr 16).toByte()
            output[outCount++] = (word shr 8).toByte()
            output[outCount++] = word.toByte()
        }
    }

    val lastWordChars = inCount % 4
    when (lastWordChars) {
        1 ->
            // We read 1 char followed by "===". But 6 bits is a truncated byte! Fail.
            return null
        // Two characters carry 12 bits, and shifting left by 12 lines them up at the top of a
        // 24-bit word, which yields exactly one byte.
        2 -> {
            // We read 2 chars followed by "=="
            word = word shl 12
            output[outCount++] = (word shr 16).toByte()
        }
        3 -> {
            // We read 3 chars, followed by "="
            word = word shl 6
            output[outCount++] = (word shr 16).toByte()
            output[outCount++] = (word shr 8).toByte()
        }
    }

    // If we sized our output byte array perfectly, we're done.
    if (outCount == output.size) return output

    // Copy the decoded bytes to a new, right-sized array.
    val prefix = ByteArray(outCount)
    System.arraycopy(output, 0, prefix, 0, outCount)
    return prefix
}

fun encode(data: ByteArray, map: ByteArray = STANDARD_MAP): String {
    /** Converts bytes to base64 string. */
    val res = ByteArray((data.size + 2) / 3 * 4)
    var val0: Int
    var val1: Int
    var val2: Int
    val limit = data.size - data.size % 3
    var resIndex = 0
    var byteIndex = 0
    while (byteIndex < limit) {
        val0 = data[byteIndex].toInt()
        val1 = data[byteIndex + 1].toInt()
        val2 = data[byteIndex + 2].toInt()
        byteIndex += 3

        res[resIndex] = map[(val0 and 0xFF) shr 2]
        res[resIndex + 1] = map[(val0 and 0x03 shl 4) or (val1 and 0xFF shr 4)]
        res[resIndex + 2] = map[(val1 and 0x0F shl 2) or (val2 and 0xFF shr 6)]
        res[resIndex + 3] = map[val2 and 0x3F]

        resIndex += 4
    }
    val byteRemainder = data.size - limit
    when (byteRemainder) {
        // One leftover byte has 8 bits: 6 go into the first character, 2 into the second shifted
        // up by 4, and two '=' fill the group.
        1 -> {
            val0 = data[byteIndex].toInt()
            res[resIndex] = map[(val0 and 0xFF) shr 2]
            res[resIndex + 1] = map[(val0 and 0x03 shl 4)]
            res[resIndex + 2] = '='.code.toByte()
            res[resIndex + 3] = '='.code.toByte()
        }
        // Two leftover bytes have 16 bits, spread over three characters with the last holding 4
        // bits shifted up by 2, and one '=' completes the group.
        2 -> {
            val0 = data[byteIndex].toInt()
            val1 = data[byteIndex + 1].toInt()
            res[resIndex] = map[(val0 and 0xFF) shr 2]
            res[resIndex + 1] = map[(val0 and 0x03 shl 4) or (val1 and 0xFF shr 4)]
            res[resIndex + 2] = map[(val1 and 0x0F shl 2)]
            res[resIndex + 3] = '='.code.toByte()
        }
    }

    return String(res, charset("UTF-8"))
}
