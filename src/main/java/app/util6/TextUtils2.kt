/*
 * Provides string helpers for null and empty values, plus builders for styled text. extractLinks
 * finds URL-like substrings with a regex, and linkifyText wraps each match in a clickable span
 * that keeps the given color and drops the underline. boldSubstring bolds only the first place
 * where the target text occurs.
 */
@file:JvmName("TextUtils2")

package app.util6

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.annotation.ColorInt

fun String?.orDefault(defaultValue: String): String {
    return if (this == null || isEmpty()) {
        defaultValue
    } else {
        this
    }
}

fun CharSequence?.isNullOrEmpty(): Boolean {
    return this == null || this.isEmpty()
}

/**
 * Null and empty tokens are dropped before joining, so the delimiter never appears twice in a row.
 * For example, joinNonEmpty(", ", "a", null, "", "b") gives "a, b".
 */
fun joinNonEmpty(delimiter: String, vararg tokens: String?) = tokens.asIterable()
    .filterNot { it.isNullOrEmpty() }
    .joinToString(delimiter)

fun String.extractLinks(): List<TextLink> {
    // The scheme is optional; a match needs only a dot with word characters on both sides, so
    // "example.com" and even "v1.2" count as links.
    val regexPattern = "(?:(?:https?|ftp):\\/\\/)?[\\w/\\-?=%.]+\\.[\\w/\\-&?=%.]+"
    val regex = regexPattern.toRegex()
    val matches = regex.findAll(this)
    return matches
        .map {
            // Regex match ranges are inclusive, so last + 1 turns them into the exclusive end
            // index that substring and setSpan expect.
            TextLink(
                this.substring(it.range.first, it.range.last + 1),
                it.range
            )
        }
        .toList()
}

fun String.linkifyText(
    onClickLink: (String) -> Unit,
    @ColorInt colorResId: Int,
    onSpanAdded: ((SpannableStringBuilder) -> Unit)? = null
): Spannable {
    val spanStringBuilder = SpannableStringBuilder(this)
    extractLinks().forEach { matchResult ->
        spanStringBuilder.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) = onClickLink(matchResult.link)
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    // The parameter is applied directly as a color int, as its @ColorInt
                    // annotation says; it is not looked up as a resource.
                    ds.color = colorResId
                }
            },
            matchResult.range.first,
            matchResult.range.last + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    // Called once, after every link's span is set.
    onSpanAdded?.invoke(spanStringBuilder)

    return SpannableString.valueOf(spanStringBuilder)
}

fun boldSubstring(fullString: String, boldString: String): SpannableString {
    val spannableString = SpannableString(fullString)
    val startIndex = fullString.indexOf(boldString)
    // If the target text is not found, the full string comes back with no styling.
    if (startIndex < 0) return spannableString
    val endIndex = startIndex + boldString.length
    spannableString.setSpan(
        StyleSpan(Typeface.BOLD),
        startIndex,
        endIndex,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return spannableString
}
