/*
 * Maps string codes to error origins by exact match; null or unrecognized codes become OTHER.
 */
package app.metrics

enum class ErrorOrigin(val value: String) {
    SERVER_SIDE("SERVER_SIDE"),
    CLIENT_SIDE("CLIENT_SIDE"),
    /**
     * Code is "FORM", so fromValue("INVALID_FORM_INPUT") returns OTHER.
     */
    INVALID_FORM_INPUT("FORM"),
    OTHER("OTHER");

    companion object {
        fun fromValue(value: String?): ErrorOrigin {
            return when (value) {
                SERVER_SIDE.value -> SERVER_SIDE
                CLIENT_SIDE.value -> CLIENT_SIDE
                INVALID_FORM_INPUT.value -> INVALID_FORM_INPUT
                else -> OTHER
            }
        }
    }
}
