/*
 * Walks a list by index and flags the first and last items; a one-item list reports both as true.
 */
package com.privoza.delta.extensions

fun <T> List<T>.forEachIterate(action: (isFirst: Boolean, isLast: Boolean, index: Int, item: T) -> Unit) {
	val last = size - 1
	repeat(size) {
		action(it == 0, it == last, it, get(it))
	}
}
