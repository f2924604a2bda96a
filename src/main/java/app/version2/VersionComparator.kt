/*
 * Compares dotted version strings numerically: each string is reduced to three integers (major,
 * minor, patch) and the triples are compared in order, so "1.10" ranks above "1.9".
 */
package app.version2

import java.util.regex.Pattern

object VersionComparator {

    private fun parseVersion(version: String): IntArray {
        val groups = version.split("_")
        val versionStr = groups[0]
        val matcher = Pattern.compile("(\\d+)\\.?(\\d+)?\\.?(\\d+)?").matcher(versionStr)
        require(matcher.matches()) { "Malformed version string" }
        // Absent components default to 0, so "2_rc" parses to [2, 0, 0] because text from the
        // first underscore on is ignored.
        var major = matcher.group(1) ?: "0"
        var minor = matcher.group(2) ?: "0"
        var patch = matcher.group(3) ?: "0"
        return intArrayOf(major.toInt(), minor.toInt(), patch.toInt())
    }

    fun isLowerThan(v1: String, v2: String): Boolean {
        val version1 = parseVersion(v1)
        val version2 = parseVersion(v2)
        for (i in 0..2) {
            if (version1[i] != version2[i]) {
                return version1[i] < version2[i]
            }
        }
        return false
    }

}
