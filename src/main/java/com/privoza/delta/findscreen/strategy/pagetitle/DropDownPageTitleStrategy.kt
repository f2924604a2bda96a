/*
 * Builds a styled tab title: the headline, two spaces, the custom view name and, when the dropdown
 * is enabled, four trailing spaces where a drop-down arrow image sits. The font, colour span and
 * arrow image are loaded once from the context in the constructor. Every read of pageTitle
 * rebuilds the text from the current headline, customViewName and dropDownEnabled and applies
 * those styles again. Callers therefore set those three properties before reading pageTitle.
 */
package com.privoza.delta.findscreen.strategy.pagetitle

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorInt
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.privoza.delta.commonuilib.imageutil.CustomImageSpan
import com.privoza.delta.dcgdelta.R
import com.privoza.delta.findscreen.strategy.PageTitleStrategy
import io.github.inflationx.calligraphy3.CalligraphyUtils
import io.github.inflationx.calligraphy3.TypefaceUtils

class DropDownPageTitleStrategy(context: Context) : PageTitleStrategy {

    private val FONT_PATH = "fonts/Graphik-Regular.otf"
    private val DROP_DOWN_ALPHA =
        127 // full alpha is 255, so this is about half of the total alpha
    /**
     * Shrinks the arrow's bounds; for example, an intrinsic width of 40 px becomes 38 px after
     * truncation.
     */
    private val BOUNDS_MULTIPLIER = 0.95
    private var colorSpan: ForegroundColorSpan?
    private var dropdownSpan: CustomImageSpan?
    private var tabTypeface: Typeface?

    var headline: String = ""
    var dropDownEnabled: Boolean = false
    var customViewName: String = ""

    init {
        colorSpan = initColorSpan(context)
        tabTypeface = initTypefaceSpan(context)
        dropdownSpan = initDropdownSpan(context)
    }

    /**
     * Example: headline "Find", customViewName "All" and the dropdown enabled give "Find  All    "
     * with length 13. The colour covers indices 4 to 9, which are the two spaces and "All". The
     * arrow replaces index 11, so one plain space follows it.
     */
    override val pageTitle: CharSequence
        get() {
            val drop = "  "
            val title = StringBuilder()
            title.append(headline)
            title.append(drop)
            title.append(customViewName)
            if (dropDownEnabled) {
                title.append("    ")
            }

            val rtnText = SpannableString(title.toString())

            // The typeface covers the whole string, headline included.
            tabTypeface?.let {
                CalligraphyUtils.applyTypefaceSpan(rtnText, it)
            }

            // The colour starts after the headline, so the headline keeps its default colour.
            colorSpan?.let {
                rtnText.setSpan(
                    it,
                    headline.length,
                    headline.length + drop.length + customViewName.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // The offsets rely on the four spaces appended above. Without them, the arrow would
            // cover a character of customViewName.
            if (dropDownEnabled) {
                dropdownSpan?.let {
                    rtnText.setSpan(
                        it,
                        title.length - 2,
                        title.length - 1,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }

            return rtnText
        }

    private fun initColorSpan(context: Context): ForegroundColorSpan {
        @ColorInt val colorInt =
            ContextCompat.getColor(context, R.color.sections_pager_foreground_color)

        return ForegroundColorSpan(colorInt)
    }

    private fun initTypefaceSpan(context: Context): Typeface {
        return TypefaceUtils.load(context.assets, FONT_PATH)
    }

    private fun initDropdownSpan(context: Context): CustomImageSpan? {
        // If the drawable can't be loaded, the span stays null and pageTitle shows no arrow.
        val dropDrawable =
            AppCompatResources.getDrawable(context, R.drawable.dropdown_arrow) ?: return null

        // dropdown arrow is drawn at about half opacity and slightly scaled down.
        dropDrawable.let {
            it.alpha = (DROP_DOWN_ALPHA)

            dropDrawable.setBounds(
                0,
                0,
                (dropDrawable.intrinsicWidth * BOUNDS_MULTIPLIER).toInt(),
                (dropDrawable.intrinsicHeight * BOUNDS_MULTIPLIER).toInt()
            )
        }

        val span = CustomImageSpan(dropDrawable, 3)
        return span
    }
}
