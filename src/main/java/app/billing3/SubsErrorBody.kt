/*
 * Holds the error type, message and code from a failed subscription response, all nullable.
 */
package app.billing3

data class SubsErrorBody(val errorType: String?, val errorMessage: String?, val errorCode: String?)
