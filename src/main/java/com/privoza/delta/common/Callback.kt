/*
 * Single-method interface, so a lambda can serve as a one-argument callback.
 */
package com.privoza.delta.common

fun interface Callback<T> {

    fun call(param: T)
}
