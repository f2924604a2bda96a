/*
 * Holds a tag built once from a fixed string, plus two public checks. Each check passes a
 * different p_2.a_2 value to the given info's q method and returns the result.
 */
package app.work.constraints

import androidx.work.impl.utils.futures.c_2
import androidx.work.p_2
import androidx.work.q_2

object ConstraintTrackingUtils {
    @JvmStatic
    val tag: String = q_2.i("ConstraintTrkngWrkr")

    @JvmStatic
    fun isMeteredConstrained(info: c_2): Boolean {
        return hasMeteredFlag(info)
    }

    @JvmStatic
    fun isNotRoamingConstrained(info: c_2): Boolean {
        return hasNotRoamingFlag(info)
    }

    private fun hasNotRoamingFlag(info: c_2): Boolean {
        return info.q(p_2.a_2.d())
    }

    private fun hasMeteredFlag(info: c_2): Boolean {
        return info.q(p_2.a_2.a())
    }
}
