package app.annotations

import fy0.s_2
import my0.b_2
import nx0.z0_2
import wx0.a0_2
import wx0.b0_2

/**
 * Utility methods to identify JVM annotations by their class identifiers.
 */
object JvmAnnotationInfo {
    /**
     * The six b0_2 names are mapped to class ids. Collecting them into a set merges any
     * duplicates.
     */
    val annotationNames: Set<b_2> = listOf(
        b0_2.a,
        b0_2.k,
        b0_2.l,
        b0_2.d,
        b0_2.f,
        b0_2.i
    ).mapTo(mutableSetOf()) { b_2.m(it) }

    val repeatableAnnotation: b_2 = b_2.m(b0_2.j)

    /**
     * Returns true if any annotation of [klass] has the class id `a0_2.a.a()`.
     */
    fun hasMarkerAnnotation(klass: s_2): Boolean {
        // Once set, the flag is never reset, so a single match among the annotations makes the
        // result true.
        var found = false
        klass.c(object : s_2.c_2 {
            override fun c(
                classId: b_2,
                source: z0_2
            ): s_2.a_2? {
                if (classId == a0_2.a.a()) {
                    found = true
                }
                // The visitor returns null for every annotation; it only records whether the id
                // was seen.
                return null
            }

            override fun a() {}
        }, null)
        return found
    }
}
