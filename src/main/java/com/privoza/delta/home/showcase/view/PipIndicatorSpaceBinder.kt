/*
 * Single-method callback with no arguments, usable as a lambda.
 */
package com.privoza.delta.home.showcase.view

fun interface PipIndicatorSpaceBinder {

    fun bind()
}
