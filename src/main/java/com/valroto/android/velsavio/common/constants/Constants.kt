/*
 * Holds the "Common" tag string as a compile-time constant.
 */
package com.valroto.android.velsavio.common.constants

object Constants {
    const val TAG = "Common"
}
