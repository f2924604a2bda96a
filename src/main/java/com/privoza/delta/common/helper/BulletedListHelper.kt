/*
 * Builds a CharSequence in which each string of the list is its own bulleted paragraph, indented
 * by leadingMargin.
 */
package com.privoza.delta.common.helper

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan

import java.util.ArrayList

class BulletedListHelper {

    /**
     * The builder is a field kept across calls, so a second call appends to the text of the first
     * and returns the same object.
     */
    val spannableStringBuilder = SpannableStringBuilder()

    fun makeBulletedList(leadingMargin: Int, listStrings: ArrayList<String>): CharSequence {

        for ((index, string) in listStrings.withIndex()) {

            // Every item except the last ends with a line break
            val stringBuffer = if (index < listStrings.lastIndex) {
                "$string\n"
            } else {
                string
            }

            val spannableString = SpannableString(stringBuffer)
            // The span covers the whole item, including its line break, so each line gets one
            // bullet; for ["a", "b"] this gives spans over "a\n" and "b". An empty list adds
            // nothing.
            spannableString.setSpan(
                    BulletSpan(leadingMargin),
                    0,
                    spannableString.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannableStringBuilder.append(spannableString)
        }

        return spannableStringBuilder
    }
}
