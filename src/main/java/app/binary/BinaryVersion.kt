/*
 * Holds a version as integer components and compares them. A missing major, minor or patch reads
 * as -1, so it counts as lower than any set value in that position. The ordering checks look only
 * at major, minor and patch, while equals and hashCode also use the components after the third.
 * toString prints the components up to the first -1.
 */
package app.binary

/**
 * Binary version made of numeric components.
 */
abstract class BinaryVersion(
    vararg numbers: Int
) {
    val components: IntArray = numbers
    val major: Int = numbers.getOrElse(0) { -1 }
    val minor: Int = numbers.getOrElse(1) { -1 }
    private val patch: Int = numbers.getOrElse(2) { -1 }

    // Components following major, minor and patch
    private val extraNumbers: List<Int> =
        if (numbers.size > 3) {
            // The size check is inside the branch for more than three components, and any length
            // over 1024 reaches that branch, so every vararg longer than 1024 throws at
            // construction.
            if (numbers.size > 1024) throw IllegalArgumentException("BinaryVersion with length more than 1024 are not supported. Provided length ${numbers.size}.")
            numbers.toList().subList(3, numbers.size).toList()
        } else emptyList()

    /**
     * The first position that differs decides the result, for example 1.4.2 against (1, 3, 9) is
     * true because minor 4 beats 3 before patch is looked at.
     */
    fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean = when {
        this.major > major -> true
        this.major < major -> false
        this.minor > minor -> true
        this.minor < minor -> false
        else -> this.patch >= patch
    }

    fun isAtLeast(version: BinaryVersion): Boolean = isAtLeast(version.major, version.minor, version.patch)

    fun isAtMost(major: Int, minor: Int, patch: Int): Boolean = when {
        this.major < major -> true
        this.major > major -> false
        this.minor < minor -> true
        this.minor > minor -> false
        else -> this.patch <= patch
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || javaClass != other.javaClass) return false

        other as BinaryVersion

        if (this.major != other.major) return false
        if (this.minor != other.minor) return false
        if (this.patch != other.patch) return false
        if (this.extraNumbers != other.extraNumbers) return false

        return true
    }

    /**
     * With major 0 the minor versions must match exactly; otherwise the majors
     * must match and this minor must not exceed the minor of [ourVersion].
     */
    protected fun isCompatibleWith(ourVersion: BinaryVersion): Boolean =
        if (major == 0) {
            // A major of 0 needs the exact same minor, so 0.3 matches only 0.3, while 1.2 is
            // compatible with 1.5 but not with 1.1 or with any 2.x.
            ourVersion.major == 0 && minor == ourVersion.minor
        } else {
            this.major == ourVersion.major && minor <= ourVersion.minor
        }

    override fun hashCode(): Int {
        var result = major
        result += 31 * result + minor
        result += 31 * result + patch
        result += 31 * result + extraNumbers.hashCode()
        return result
    }

    override fun toString(): String {
        // Components [1, 2, -1, 4] print as "1.2", and an empty array or a leading -1 gives
        // "unknown".
        val version = components.asSequence()
            // Take version components up until the first -1
            .takeWhile { it != -1 }
        return if (version.any()) {
            version.joinToString(separator = ".")
        } else {
            "unknown"
        }
    }

    companion object
}
