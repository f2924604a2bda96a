/*
 * Wraps an integer icon type; two instances are equal exactly when their classes match and their
 * types are equal, and the type itself serves as the hash.
 */
package app.input.pointer

class AndroidPointerIcon(
    val type: Int
) : PointerIcon {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AndroidPointerIcon
        return type == other.type
    }

    override fun hashCode(): Int {
        return type
    }

    override fun toString(): String {
        return "AndroidPointerIcon(type=${type})"
    }
}
