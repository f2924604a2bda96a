package com.valroto.android.velsavio.product.api.requests

/**
 * This class defines all the required properties to retrieve the content of a watch page.  A
 * watch page is a landing page for a watchable product.  Example watch pages:  channel landing
 * page, episode/clip/movie landing page.
 *
 * @property pageUri a path representing the product page to retrieve.
 * @property headers additional headers to send to the server.  This field is optional.
 * @property contextParameters a collection of context parameters sent with the request.
 */
class WatchPageRequest private constructor(builder: Builder) {

    /**
     * The value is read once from the builder, and an unset builder leaves it as an empty string.
     */
    val pageUri: String = builder.pageUri
    /**
     * This is the builder's map itself, not a copy, so later changes through the builder or the
     * caller's map also show up here.
     */
    val headers: HashMap<String, String> = builder.headers
    val contextParameters: HashMap<String, String> = builder.contextParameters

    override fun toString(): String {
        // Only the page path is printed, so header values never reach logs through this method.
        return "${this::class.java.simpleName} {pageUri='$pageUri'}"
    }

    class Builder {

        internal var pageUri: String = ""
            private set
        internal var headers: HashMap<String, String> = hashMapOf()
            private set
        internal var contextParameters: HashMap<String, String> = hashMapOf()
            private set

        fun setPageUri(pageUri: String): Builder {
            this.pageUri = pageUri
            return this
        }

        fun setHeaders(headers: HashMap<String, String>): Builder {
            // The caller's map is stored as given, and a second call replaces the map instead of
            // merging into it.
            this.headers = headers
            return this
        }

        fun setContextParameters(contextParameters: HashMap<String, String>): Builder {
            this.contextParameters = contextParameters
            return this
        }

        fun create(): WatchPageRequest {
            return WatchPageRequest(this)
        }
    }
}
