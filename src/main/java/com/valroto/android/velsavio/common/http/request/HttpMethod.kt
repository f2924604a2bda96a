package com.valroto.android.velsavio.common.http.request

/**
 * The HTTP methods a request can be sent with; the name is the method's wire name.
 */
enum class HttpMethod {
    GET, POST, PUT, PATCH, DELETE
}
