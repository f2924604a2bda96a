/*
 * Defines the zero season number that Season uses when the field is absent.
 */
@file:JvmName("SeasonKt")

package com.privoza.delta.network.model.shared

const val INVALID_SEASON_NUMBER = 0
