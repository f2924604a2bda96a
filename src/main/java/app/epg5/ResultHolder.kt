/*
 * Pairs an optional value with an optional error; success means a non-null value and no error.
 */
package app.epg5

class ResultHolder<T>(val value: T?, val error: Throwable? = null) {
    val isSuccess: Boolean
       get() = value != null && error == null
}
