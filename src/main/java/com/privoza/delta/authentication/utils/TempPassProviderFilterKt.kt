/*
 * Case-insensitive membership test in which a null element never matches any entry.
 */
@file:JvmName("TempPassProviderFilterKt")

package com.privoza.delta.authentication.utils

fun List<String>.containsIgnoreCase(element: String?): Boolean = any { it.equals(element, true) }
