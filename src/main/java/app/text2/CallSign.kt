/*
 * Represents call sign text that is compared and hashed without regard to letter case.
 */
package app.text2

sealed class CallSign(val text: String = "") {
    object ChannelIdConstants : CallSign()

    class Filled(sign: String) : CallSign(sign)

    override fun equals(other: Any?): Boolean {
        if (other !is CallSign) {
            return false
        }

        return other.text.equals(this.text, ignoreCase = true)
    }

    /**
     * Folds the case of each char so texts that are equal ignoring case hash alike: "ab" and "AB"
     * both give 31*97+98 = 3105.
     */
    override fun hashCode(): Int {
        return text.fold(0) { h, c -> 31 * h + c.uppercaseChar().lowercaseChar().code }
    }
}
