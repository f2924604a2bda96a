/*
 * Wraps ClickableText so a tap reports the string annotation under the tapped character instead of
 * a raw character offset; every other parameter is passed through unchanged.
 */
package com.privoza.delta.commonuilib.erroraware.modules.error.ui

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

@Composable
fun SpanComposeText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    softWrap: Boolean = true,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    onClick: (AnnotatedString.Range<String>) -> Unit


) {
    // Asking for annotations from offset to offset returns those covering that character; only the
    // first is reported, and a tap on unannotated text calls nothing.
    ClickableText(
        text,
        modifier = modifier,
        style = style,
        softWrap = softWrap,
        overflow = overflow,
        maxLines = maxLines,
        onTextLayout = onTextLayout,
        onClick = { offset ->
            text
                .getStringAnnotations(start = offset, end = offset)
                .firstOrNull()
                ?.let { range -> onClick.invoke(range) }
        }
    )
}
