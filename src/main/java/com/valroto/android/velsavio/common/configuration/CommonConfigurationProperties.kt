/*
 * Declares the "Bearer " prefix as a constant private to this file.
 */
package com.valroto.android.velsavio.common.configuration

private const val BEARER = "Bearer "
