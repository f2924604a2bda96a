/*
 * Decides whether a dialog title counts as the default network error message by checking the
 * network_error_dialog_title resource for %s and counting standalone %s placeholders in the title.
 */
package com.privoza.delta.commonuilib.helper

import android.content.Context
import com.privoza.delta.commonuilib.R

/** An utility class for things related to error dialog display.
 */
class ErrorDialogUtil {
    companion object {

        /**
         * Only whole space-separated tokens equal to %s count, so "Failed %s now" gives true while
         * "Failed: %s." gives false.
         */
        private fun hasSingleStringFormat(title: String): Boolean {
            val titleSplit = title.split(" ")
            val stringFormats = titleSplit.filter { value ->
                value == "%s"
            }
            return stringFormats.size == 1
        }

        fun isDefaultErrorMessage(context: Context, title: String): Boolean {
            val defaultErrorMessageFormat = context.getString(R.string.network_error_dialog_title)
            if (!defaultErrorMessageFormat.contains("%s")) {
                return hasSingleStringFormat(title)
            }
            val formattedString = context.getString((R.string.network_error_dialog_title))
            return formattedString == title && hasSingleStringFormat(title)
        }
    }
}
