package com.privoza.delta.constants

/**
 * [Any] common constants like strings, etc.
 */
object DomainConstants {

    /***
     * empty string
     */
    const val EMPTY = ""
}
