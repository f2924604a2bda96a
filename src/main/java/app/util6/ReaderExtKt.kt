/*
 * Reads all remaining text, closing the reader even when reading throws.
 */
package app.util6

import java.io.BufferedReader

fun BufferedReader.readTextAndClose(): String = use { it.readText() }
