/*
 * Holds a numeric error code together with a descriptive message.
 */
package com.briridor.virtuososdk.manifestparsing

data class ParserResult(val errorCode: Int, val message: String)
