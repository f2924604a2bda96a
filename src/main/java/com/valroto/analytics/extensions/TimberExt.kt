/*
 * Shorthands that log a string through the app logger at debug or error level.
 */
package com.valroto.analytics.extensions

import logging.AppLogger

fun String.logD() = AppLogger.debug(this)
fun String.logE(exception: Exception) = AppLogger.error(exception, this)
