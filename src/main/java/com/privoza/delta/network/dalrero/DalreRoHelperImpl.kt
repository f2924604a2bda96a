/*
 * Builds dialog content (title, body and detail text) for backend error codes from a table of
 * error code entries that is cached as JSON in shared preferences. On construction the cached JSON
 * is parsed and indexed by dcgErrorCode into an in-memory map, and updateErrorCodes replaces both
 * the cache and the map. Each lookup falls back to a default entry for unknown codes, and the
 * entry's keys are resolved to text through StringProvider.
 */
package com.privoza.delta.network.dalrero

import android.content.SharedPreferences
import com.privoza.delta.common.JsonParser
import com.privoza.delta.common.StringProvider
import com.privoza.delta.common.util.getResolvingNullOrEmpty
import com.privoza.delta.network.R
import com.privoza.delta.network.inject.DalreRoCache
import com.google.gson.reflect.TypeToken
import javax.inject.Inject

class DalreRoHelperImpl @Inject constructor(
    private val stringProvider: StringProvider,
    @DalreRoCache private val sharedPreferences: SharedPreferences,
    private val jsonParser: JsonParser
) : DalreRoHelper {

    companion object {
        private const val PREFS_ERROR_CODE_STRING = "PREFS_ERROR_CODE_STRING"
    }

    /**
     * Entries with a null dcgErrorCode are never stored, and a later entry with the same code
     * overwrites an earlier one.
     */
    private val errorMap = mutableMapOf<String, ErrorCode>()
    /**
     * Returned by getErrorCode for any code that is not in errorMap.
     */
    private val defaultErrorCode = ErrorCode("", "Default", "", "")
    private val errorCodeTypeToken = object : TypeToken<List<ErrorCode>>() {}.type

    init {
        // If nothing is cached yet, the preference value is null and the map starts empty. The map
        // is also left empty when the parser yields null.
        val errorCodeCollection = getErrorCodeCollectionFromPrefs(sharedPreferences.getString(PREFS_ERROR_CODE_STRING, null))
        setErrorCodes(errorCodeCollection)
    }

    private fun getErrorCodeCollectionFromPrefs(errorCodePrefString: String?): List<ErrorCode> {
        if (errorCodePrefString != null) {
            jsonParser.fromJson<List<ErrorCode>>(errorCodePrefString, errorCodeTypeToken)?.let {
                return it
            }
        }
        return emptyList()
    }

    private fun setErrorCodes(errorCodeCollection: List<ErrorCode>) {
        errorCodeCollection.forEach {
            it.dcgErrorCode?.let { dcgErrorCode ->
                errorMap[dcgErrorCode] = it
            }
        }
    }

    // Updates the current Error Code Collection and also caches it.
    override fun updateErrorCodes(errorCodeCollection: List<ErrorCode>?) {
        if (errorCodeCollection != null) {

            val errorCodeJson = jsonParser.toJson(errorCodeCollection, errorCodeTypeToken)
            // apply() writes the cache in the background, while the map below is rebuilt at once.
            // A null collection leaves both the cache and the map unchanged.
            sharedPreferences.edit().putString(PREFS_ERROR_CODE_STRING, errorCodeJson).apply()

            // Clearing first ensures that codes absent from the new collection stop resolving and
            // fall back to the default entry.
            errorMap.clear()
            setErrorCodes(errorCodeCollection)
        }
    }

    override fun getDalreRo(dcgErrorCode: String, responseCode: Int, errorMessage: String): DalreRo {
        val errorData = getErrorCode(dcgErrorCode)
        return adaptErrorCodeToDalreRo(errorData, responseCode, errorMessage)
    }

    override fun getDalreRoWithErrorCodeExtraText(dcgErrorCode: String, addlErrorCode: String): DalreRo {
        val errorData = getErrorCode(dcgErrorCode)
        return adaptErrorCodeToDalreRo(errorData, addlErrorCode)
    }

    private fun adaptErrorCodeToDalreRo(errorCode: ErrorCode, responseCode: Int, errorMessage: String = ""): DalreRo {
        // For example, responseCode 404 and code "X1" give "[Error:404-X1]".
        val error = getErrorCodeString(dcgErrorCode = errorCode.dcgErrorCode, httpCode = responseCode)
        val title = stringProvider.getString(errorCode.title ?: "")

        val baseError = getResolvingNullOrEmpty(errorCode.message, "error_generic")
        val fullMessage = createErrorMessage(errorMessage, baseError, error)

        val errorDetail = createErrorDetail(errorCode, baseError)

        return DalreRo(
            dialogTitle = title,
            dialogBody = fullMessage,
            errorDetail = errorDetail
        )
    }

    private fun createErrorDetail(errorCode: ErrorCode, messageKey: String): String {
        val base = stringProvider.getString(messageKey, R.string.network_error_message)
        // A null dcgErrorCode is concatenated as the text "null".
        val detail = base + "||" + errorCode.dcgErrorCode
        return detail
    }

    /**
     * With no caller message, the body is the resolved base message, then a newline, then the
     * bracketed code. Otherwise the caller's text is used without the code, unless the stripped
     * code is PA1000 or PA1005. For example, "[Error:401-PA1000]" strips to "PA1000" and gives the
     * not-entitled text.
     */
    private fun createErrorMessage(errorMessage: String = "", messageKey: String, error: String = ""): String {
        if (errorMessage.isEmpty()) {
            val base = stringProvider.getString(messageKey, R.string.network_error_message)
            return base + "\n" + error
        }

        // Compares the code inside the bracketed string, without any HTTP code prefix.
        return when (error.replace(Regex("^\\[Error:(\\d+-)?(.*)\\]$"), "$2")) {
            "PA1000" -> stringProvider.getString(R.string.on_screen_error_text_not_entitlement)
            "PA1005" -> stringProvider.getString(R.string.on_screen_error_text_mvpd_not_signed_in)
            else -> errorMessage
        }
    }

    private fun adaptErrorCodeToDalreRo(
        errorCode: ErrorCode,
        addlErrorCode: String
    ): DalreRo {
        // toString() turns a null code into "null". For example, code "E5" with extra text "abc"
        // gives "[Error:E5 abc]". This variant never adds an HTTP prefix.
        var errorCodeWithExtraText = errorCode.dcgErrorCode.toString()
        if (addlErrorCode.isNotEmpty()) {
            errorCodeWithExtraText = "$errorCodeWithExtraText $addlErrorCode"
        }

        val errorCodeMessage = String.format("[Error:%s]", errorCodeWithExtraText)
        val title = stringProvider.getString(errorCode.title ?: "")

        val errorMessageBase = getResolvingNullOrEmpty(errorCode.message, "error_generic")
        val errorMessageBaseString = stringProvider.getString(errorMessageBase, R.string.network_error_message)
        val errorMessage = errorMessageBaseString + "\n" + errorCodeMessage
        // Uses the same detail format as createErrorDetail, which is message, then "||", then
        // code.
        val errorDetail = errorMessageBaseString + "||" + errorCode.dcgErrorCode

        return DalreRo(
            dialogTitle = title,
            dialogBody = errorMessage,
            errorDetail = errorDetail
        )
    }

    private fun getErrorCode(dcgErrorCode: String): ErrorCode {
        return errorMap[dcgErrorCode] ?: defaultErrorCode
    }

    private fun getErrorCodeString(dcgErrorCode: String?, httpCode: Int = 0): String {
        // A zero or negative httpCode drops the prefix, and a null code with no prefix gives
        // "[Error:]".
        val code = if (httpCode > 0) "$httpCode-$dcgErrorCode" else dcgErrorCode ?: ""
        return String.format("[Error:%s]", code)
    }
}
