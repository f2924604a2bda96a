/*
 * Walks the placeholders in list order. For each one it hands its width to a0_2.a, then removes
 * every EmojiSpan from this Spannable across that placeholder's start..end range.
 */
package text

import android.text.Spannable
import androidx.appcompat.app.a0_2
import androidx.emoji2.text.EmojiSpan
import richtext.PlaceholderSpec
import richtext.StyledText
import ui.motion.Density

private fun Spannable.removeEmojiSpans(placeholder: PlaceholderSpec?, start: Int, end: Int, density: Density) {
    // GetSpans returns every span overlapping the range, so an emoji span that extends past start
    // or end is also removed.
    getSpans(start, end, EmojiSpan::class.java).forEach { removeSpan(it) }
    // Callers never pass a placeholder, so setting its span always fails here
    throw NullPointerException()
}

fun Spannable.applyPlaceholders(placeholders: List<StyledText.Placeholder>, density: Density) {
    for (index in 0 until placeholders.size) {
        val placeholder = placeholders[index]
        a0_2.a(placeholder.width)
        removeEmojiSpans(null, placeholder.start, placeholder.end, density)
    }
}
