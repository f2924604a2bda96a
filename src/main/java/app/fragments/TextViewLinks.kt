package app.fragments

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import app.logging4.Logger2

/**
 * Extract link text from the [TextView], given a clicked [ClickableSpan]. Returns null when no
 * text can be extracted.
 */
internal fun TextView.extractLinkText(span: ClickableSpan): String? {
  val text = getText()
  val result = if (text != null) {
    val spanned = if (text is Spanned) text else null
    if (spanned != null) {
      // getSpanStart and getSpanEnd return -1 when the span is not attached to this text;
      // subSequence then throws.
      val spanStart = spanned.getSpanStart(span)
      val spanEnd = spanned.getSpanEnd(span)
      try {
        // If the span bounds don't fit the text, the link text is null.
        spanned.subSequence(spanStart, spanEnd).toString()
      } catch (ioobe: IndexOutOfBoundsException) {
        // Out-of-range bounds yield null rather than propagating.
        null
      }
    } else {
      Logger2.debug("CharSequence " + text + " is not an instance of android.text.Spanned")
      null
    }
  } else {
    Logger2.debug("Found null text in TextView when capturing link click.")
    null
  }
  return result
}
