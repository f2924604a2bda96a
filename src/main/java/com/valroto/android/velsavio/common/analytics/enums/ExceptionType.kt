package com.valroto.android.velsavio.common.analytics.enums

import android.content.res.Resources
import com.valroto.android.velsavio.common.http.HttpException
import com.valroto.android.velsavio.core.http.error.VelsaVioErrorItem
import com.google.gson.JsonSyntaxException
import java.io.IOException

/**
 * The constant name is what gets reported as the exception type.
 */
enum class ExceptionType {

    IllegalArgumentException,
    NotFoundException,
    IOException,
    JSONException,
    HttpException,
    NullException,
    DefaultException;

    companion object {
        /**
         * Checks run top to bottom and the first match wins, so a subclass of a listed exception
         * takes that entry. Anything unmatched falls through to DefaultException.
         */
        @JvmStatic
        fun getExceptionType(
            velsaVioErrorItem: VelsaVioErrorItem
        ): ExceptionType = when (velsaVioErrorItem.exception) {
            is IllegalArgumentException -> IllegalArgumentException
            is Resources.NotFoundException -> NotFoundException
            is JsonSyntaxException -> JSONException
            is NullPointerException -> NullException
            is IOException -> IOException
            is HttpException -> HttpException
            else -> DefaultException
        }
    }
}
