/*
 * A RuntimeException that always carries the fixed message that the request's data is null.
 */
package app.request

class NullRequestException : RuntimeException("The request's data is null.")
