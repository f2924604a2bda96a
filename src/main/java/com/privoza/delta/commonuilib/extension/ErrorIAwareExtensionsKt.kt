/*
 * Builds a Compose annotated string from an ErrorItem's message, with each found link tagged "URL"
 * and colored, then the error code appended. A null message becomes empty text, still followed by
 * the code. Link targets lacking an http or https prefix get https added.
 */
@file:JvmName("ErrorIAwareExtensionsKt")

package com.privoza.delta.commonuilib.extension

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString

import com.privoza.delta.configuration.models.ErrorItem

import app.util6.extractLinks

fun ErrorItem.toAnnotatedString(
    linkColor: Color = Color(0xFF3563B4)
): AnnotatedString = (message ?: "").let { message ->
    buildAnnotatedString {
        append(message)
        // Link ranges are inclusive, hence last + 1 for the exclusive end. They index the message,
        // which starts at offset zero.
        message.extractLinks()
            .forEach { link ->
                addStringAnnotation(
                    tag = "URL",
                    annotation = link.link.toValidLink(),
                    start = link.range.first,
                    end = link.range.last + 1
                )
                addStyle(
                    style = SpanStyle(color = linkColor),
                    start = link.range.first,
                    end = link.range.last + 1
                )
            }
        append(" - (Code: $code)")
    }
}


fun String.toValidLink() = if (this.startsWith("http://") || this.startsWith("https://")) {
    this
} else {
    "https://$this"
}
