/*
 * Renders an exception's full stack trace, as printStackTrace prints it, into one String.
 */
package com.valroto.android.video.player.api.utils

import java.io.PrintWriter
import java.io.StringWriter

fun Exception.convertStackTraceToString(): String {
    val stringWriter = StringWriter()
    val printWriter = PrintWriter(stringWriter)
    this.printStackTrace(printWriter)
    return stringWriter.toString()
}
