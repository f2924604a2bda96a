/*
 * Represents loading legal links as idle, failed, or a success with optional terms and privacy
 * URLs.
 */
package app.content2

sealed class TermsResult {
    object TermsIdle : TermsResult()
    data class Success(val termsAndConditionUrl: String?, val privacyPolicyUrl: String?, val helpLinks: List<Any>) : TermsResult()
    data class Error(val error: Throwable) : TermsResult()
}
