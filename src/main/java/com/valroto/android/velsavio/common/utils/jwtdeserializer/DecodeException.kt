package com.valroto.android.velsavio.common.utils.jwtdeserializer

/**
 * Thrown when a token or one of its claims cannot be decoded.
 */
class DecodeException : RuntimeException {
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
}
