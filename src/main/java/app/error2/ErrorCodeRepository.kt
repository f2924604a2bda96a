/*
 * Keeps an in-memory map of error codes keyed by their dcgErrorCode. The map is loaded from a JSON
 * string in SharedPreferences at construction and replaced whenever updateErrorCodes receives a
 * list, which is also written back to the same preference. Both lookup methods find the entry for
 * a code, or a default entry when the code is unknown, and build a DalreRo from it. That DalreRo
 * holds a resolved title, a text made of a message plus a bracketed code, and a key formed as
 * message, "||" and code.
 */
package app.error2

import android.content.SharedPreferences
import app.network3.StringIds
import app.util6.TextUtils
import com.privoza.delta.common.JsonConverter
import com.privoza.delta.common.StringProvider
import com.privoza.delta.network.dalrero.DalreRo
import com.privoza.delta.network.dalrero.ErrorCode
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * Parses error codes using a JSON parser and builds on-screen errors from them.
 * Error code lookup happens in memory. The repository is not thread safe,
 * so expect errors if calling from multiple threads.
 */
class ErrorCodeRepository(
    private val stringProvider: StringProvider,
    private val sharedPreferences: SharedPreferences,
    private val jsonParser: JsonConverter
) : ErrorMessageProvider {

    /**
     * Entries with a null dcgErrorCode are skipped, and a later entry with the same code
     * overwrites an earlier one.
     */
    private val errorCodeMap: MutableMap<String, ErrorCode> = mutableMapOf()
    /**
     * Returned by findErrorCode for any code not in the map, so lookups never fail.
     */
    private val defaultErrorCode =
        ErrorCode("", "Default", "", "")
    /**
     * The same list type is used to serialize and deserialize, so the stored string reads back as
     * the list that was saved.
     */
    private val errorCodeType: Type = object : TypeToken<List<ErrorCode?>?>() {}.type


    /**
     * With no stored string, the map starts empty and every lookup yields the default entry until
     * updateErrorCodes runs.
     */
    init {
        sharedPreferences.getString(PREFS_ERROR_CODE_STRING, null)
                .let { parseErrorCodes(it) }
                .run { cacheErrorCodes(this) }
    }

    /**
     * Updates error codes.
     *
     * @param errorCodeList error codes to update
     */
    override fun updateErrorCodes(errorCodeList: List<ErrorCode>?) {
        // A null list leaves both the stored string and the cached map unchanged.
        if (errorCodeList != null) {
            (jsonParser.serialize(errorCodeList, errorCodeType)).run {
                sharedPreferences.edit().putString(PREFS_ERROR_CODE_STRING, this).apply()
                // Clearing first drops codes that are absent from the new list, instead of letting
                // them linger.
                errorCodeMap.clear()
                cacheErrorCodes(errorCodeList)
            }
        }
    }

    /**
     * The errorMessage argument becomes the additional text in buildErrorResult, which can replace
     * the generic message.
     */
    override fun getErrorMessage(
        dcgErrorCode: String,
        subErrorCode: Int,
        errorMessage: String
    ): DalreRo = buildErrorResult(findErrorCode(dcgErrorCode), subErrorCode, errorMessage)

    override fun getAddlErrorMessage(
        dcgErrorCode: String,
        addlErrorCode: String
    ): DalreRo = buildAddlErrorResult(findErrorCode(dcgErrorCode), addlErrorCode)

    private fun buildErrorResult(
        errorCode: ErrorCode,
        subErrorCode: Int,
        addlErrorCode: String
    ): DalreRo {
        // For example, code "123" with sub code 2 gives "[Error:2-123]", and with sub code 0 it
        // gives "[Error:123]".
        val resolvedErrorCode = formatErrorCode(errorCode.dcgErrorCode, subErrorCode)
        val resolvedTitle = stringProvider.resolveText(errorCode.title ?: "")
        val resolvedUnknownErrorText =
            TextUtils.orDefault(errorCode.message, "error_generic")
        val resolvedErrorText =
            resolveErrorText(addlErrorCode, resolvedUnknownErrorText, resolvedErrorCode)
        val uniqueErrorKey = buildErrorKey(errorCode, resolvedUnknownErrorText)
        return DalreRo(resolvedTitle, resolvedErrorText, uniqueErrorKey)
    }

    private fun buildAddlErrorResult(errorCode: ErrorCode, addlErrorCode: String): DalreRo {
        // For example, code "123" with "abc" gives "[Error:123 abc]", and with an empty string it
        // gives "[Error:123]".
        val resolvedErrorCode: String =
            java.lang.String.format("[Error:%s]", errorCode.dcgErrorCode.toString() + if (addlErrorCode.isNotEmpty()) " $addlErrorCode" else "")
        val resolvedTitle = stringProvider.resolveText(errorCode.title ?: "")
        val resolvedUnknownErrorText =
            TextUtils.orDefault(errorCode.message, "error_generic")
        val unknownErrorText =
            stringProvider.getStringOrDefault(resolvedUnknownErrorText, StringIds.network_error_message)
        val resolvedErrorText =
            unknownErrorText + "\n" + resolvedErrorCode
        val uniqueErrorKey =
            unknownErrorText + "||" + errorCode.dcgErrorCode
        return DalreRo(resolvedTitle, resolvedErrorText, uniqueErrorKey)
    }

    private fun buildErrorKey(errorCode: ErrorCode, unknownErrorText: String?): String =
        "${stringProvider.getStringOrDefault(unknownErrorText, StringIds.network_error_message)}||${errorCode.dcgErrorCode}"

    /**
     * Without additional text, the result is the message string or network_error_message, then a
     * newline and the bracketed code. With additional text, the two PA codes map to fixed strings,
     * and any other code shows the additional text alone, without the code.
     */
    private fun resolveErrorText(
        addlErrorText: String?,
        unknownErrorText: String?,
        errorCode: String?
    ): String = if (addlErrorText.isNullOrEmpty()) {
        stringProvider.getStringOrDefault(unknownErrorText, StringIds.network_error_message) + "\n" + errorCode
    } else {
        // Matched against the raw code inside the formatted code, such as "[Error:X]".
        when {
            isFormattedCode(errorCode, PA1000_ERROR_CODE) -> {
                stringProvider.getString(StringIds.on_screen_error_text_not_entitlement)
            }
            isFormattedCode(errorCode, PA1005_ERROR_CODE) -> {
                stringProvider.getString(StringIds.on_screen_error_text_mvpd_not_signed_in)
            }
            else -> {
                addlErrorText
            }
        }
    }

    /**
     * The whole string must match, and an optional digits-and-dash sub-code prefix is allowed. So
     * "[Error:PA1000]" and "[Error:2-PA1000]" both match, while "[Error:PA10005]" does not.
     */
    private fun isFormattedCode(formattedCode: String?, rawCode: String): Boolean =
        formattedCode != null &&
            Regex("\\[Error:(\\d+-)?" + Regex.escape(rawCode) + "]").matches(formattedCode)

    /**
     * A null or unknown key falls back to the default entry.
     */
    private fun findErrorCode(dcgErrorCode: String?): ErrorCode = errorCodeMap.get(dcgErrorCode) ?: defaultErrorCode

    private fun parseErrorCodes(errorCodeJson: String?): List<ErrorCode> =
        if (errorCodeJson != null) {
            // A null parse result is treated as no codes.
            jsonParser.deserialize<List<ErrorCode>>(errorCodeJson, errorCodeType) ?: emptyList()
        } else {
            emptyList()
        }

    private fun formatErrorCode(errorCode: String?, subErrorCode: Int): String =
        String.format("[Error:%s]", (if (subErrorCode > 0) "$subErrorCode-$errorCode" else errorCode ?: ""))

    private fun cacheErrorCodes(errorCodes: List<ErrorCode>) {
        for (errorCode in errorCodes) {
            val errorCodeKey: String? = errorCode.dcgErrorCode
            if (errorCodeKey != null) {
                errorCodeMap[errorCodeKey] = errorCode
            }
        }
    }

    companion object {
        private const val PREFS_ERROR_CODE_STRING = "PREFS_ERROR_CODE_STRING"
        private const val PA1000_ERROR_CODE = "PA1000"
        private const val PA1005_ERROR_CODE = "PA1005"
    }
}
