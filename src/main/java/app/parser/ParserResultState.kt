/*
 * Holds a parse outcome as a success flag plus a non-null error message.
 */
package app.parser

data class ParserResultState(
    val success: Boolean,
    val errorMessage: String
)
