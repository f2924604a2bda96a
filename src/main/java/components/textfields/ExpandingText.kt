/*
 * Shows a string cut to a line limit with a tappable label that expands it to full length and
 * collapses it again. The Text reports each layout into state, a LaunchedEffect keyed on that
 * layout rewrites the shown text and label, and a tap flips expanded, which changes maxLines and
 * so triggers a new layout and another effect run.
 */
package components.textfields

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

@Composable
fun ExpandingText(
    modifier: Modifier = Modifier,
    text: String,
    moreText: String = "More",
    lessText: String = "Less",
    maxLines: Int = 2,
    style: TextStyle = LocalTextStyle.current,
) {
    // Keyed on text, so a new string resets to collapsed with no label.
    var expanded by remember(text) { mutableStateOf(false) }
    var layout: TextLayoutResult? by remember { mutableStateOf<TextLayoutResult?>(null) }
    var showMore by remember(text) { mutableStateOf(false) }
    var fullText by remember(text) { mutableStateOf(text) }
    var toggleText by remember(text) { mutableStateOf("") }

    val textLayoutResult = layout
    // Runs again for every new layout result, including after a tap changes maxLines.
    LaunchedEffect(textLayoutResult) {
        // Bail early
        if (textLayoutResult == null) {
            return@LaunchedEffect
        }

        if (expanded) {
            // The trailing space keeps the full text from running into the label.
            fullText = "$text "
            toggleText = lessText
            return@LaunchedEffect
        }

        if (!expanded && textLayoutResult.hasVisualOverflow) {
            val lastCharIndex = textLayoutResult.getLineEnd(maxLines - 1)
            // Leave room for the label and the ellipsis on the last visible line
            val adjustedText = text.substring(0, lastCharIndex)
                .dropLast(moreText.length + 3)
                .dropLastWhile { it == ' ' || it == '.' }
            // With moreText "More", seven characters were dropped, and "..." takes three of them
            // back.
            fullText = "$adjustedText..."
            toggleText = moreText
            // Left false when nothing overflows, so the Text stays unclickable.
            showMore = true
        }
    }

    val overflowText = buildAnnotatedString {
        append(fullText)
        withStyle(
            SpanStyle(
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Normal
            )
        ) {
            append(toggleText)
        }
    }

    Text(
        text = overflowText,
        maxLines = if (expanded) Int.MAX_VALUE else maxLines,
        onTextLayout = { layout = it },
        style = style,
        modifier = modifier.clickable(
            enabled = showMore,
            onClick = { expanded = !expanded }
        ).animateContentSize()
    )
}
