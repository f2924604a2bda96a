/*
 * Holds the headers and container URI for a container detail request, built through the nested
 * Builder.
 */
package com.valroto.android.velsavio.product.api.requests

import java.util.HashMap

class ContainerDetailRequest private constructor(builder: Builder) {
    val headers = builder.headers
    /**
     * Evaluated in the constructor, so create() throws IllegalArgumentException when
     * setContainerDetailUri was never called.
     */
    val containerDetailUri = builder.containerDetailUri ?: throw IllegalArgumentException("Container url is required.")

    class Builder {
        internal var headers : HashMap<String,String> = hashMapOf()
            private set
        internal var containerDetailUri : String? = null
            private set

        // The caller's map is stored as is, so later changes to it show in the built request.
        fun setHeaders(headers : HashMap<String,String>) = apply { this.headers = headers }

        fun setContainerDetailUri(containerDetailUri : String) = apply { this.containerDetailUri = containerDetailUri }

        fun create() = ContainerDetailRequest(this)
    }
}
