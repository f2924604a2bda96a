/*
 * Returns the lambda's result only when the string is null or empty, so the lambda runs only then.
 */
package com.privoza.delta.extensions

fun String?.orEmpty(defaultValue: () -> String): String {
	return if (isNullOrEmpty()) {
		defaultValue()
	} else {
		this
	}
}
