/*
 * Holds a file-private float constant, INVALID_Y, set to zero.
 */
@file:JvmName("TwoWayScollGridViewKt")

package com.privoza.delta.epg

private const val INVALID_Y = 0f
