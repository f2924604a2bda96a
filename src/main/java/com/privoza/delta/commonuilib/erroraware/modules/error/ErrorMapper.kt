/*
 * Single-method contract that converts one Throwable into another.
 */
package com.privoza.delta.commonuilib.erroraware.modules.error

fun interface ErrorMapper {
    fun map(error: Throwable): Throwable
}
