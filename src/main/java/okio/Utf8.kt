/*
 * Counts how many bytes the chars in [beginIndex, endIndex) would take as UTF-8, without encoding
 * them.
 */
package okio

fun String.utf8Size(beginIndex: Int = 0, endIndex: Int = this.length): Long {
    var result = 0L
    require(beginIndex >= 0) { "beginIndex < 0: $beginIndex" }
    require(endIndex >= beginIndex) { "endIndex < beginIndex: $endIndex < $beginIndex" }
    require(endIndex <= this.length) { "endIndex > string.length: $endIndex > ${this.length}" }
    var i = beginIndex
    while (i < endIndex) {
        val c = this[i]

        when {
            c < '\u0080' -> {
                result++
            }
            c < '\u0800' -> {
                result += 2 }
            c < '\ud800' || c > '\udfff' -> {
                result += 3 }
            else -> {
                // A high surrogate followed by a low surrogate is one code point taking 4 bytes. A
                // lone or misordered surrogate counts as 1 byte.
                val low = if (i + 1 < endIndex) this[i + 1] else 0.toChar()
                if (c > '\udbff' || low < '\udc00' || low > '\udfff') {
                    result += 1
                    i++
                    continue
                }

                result += 4
                i += 2
                continue
            }
        }
        i++
    }

    return result
}
