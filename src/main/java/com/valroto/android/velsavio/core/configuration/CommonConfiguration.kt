/*
 * Holds a file-private "Bearer " prefix, the HTTP bearer authentication scheme token.
 */
package com.valroto.android.velsavio.core.configuration

private const val BEARER = "Bearer "
