/*
 * Sorts the exception held by a VelsaVioErrorItem into a fixed set of categories, and
 * ExceptionSubType then derives handled or unhandled from that category.
 */
package com.valroto.android.velsavio.common.newrelic.models

import android.content.res.Resources
import com.valroto.android.velsavio.common.http.HttpException
import com.valroto.android.velsavio.core.http.error.VelsaVioErrorItem
import com.google.gson.JsonSyntaxException
import java.io.IOException

enum class ExceptionType {

    IllegalArgumentException,
    NotFoundException,
    IOException,
    /**
     * Set by Gson's JsonSyntaxException, not by org.json's JSONException.
     */
    JSONException,
    HttpException,
    NullException,
    DefaultException;

    companion object {
        /**
         * The checks run top to bottom and the first match wins, so an exception that matches none
         * of them becomes DefaultException.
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
