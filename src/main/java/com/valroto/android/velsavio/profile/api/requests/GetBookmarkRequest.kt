/*
 * Builds a bookmark lookup for one profile, optionally narrowed to one content id. The Builder
 * gathers profile id, content id and headers. create() passes it to the private constructor, which
 * throws when the profile id is missing and turns an absent content id into an empty string.
 */
package com.valroto.android.velsavio.profile.api.requests

class GetBookmarkRequest private constructor(builder: Builder) {
    @get:JvmName("getProfileId")
    val profileId: String = builder.profileId ?: throw IllegalArgumentException("profileId must be set for a proper request to be formed.")
    @get:JvmName("getContentId")
    val contentId: String = builder.contentId ?: ""
    @get:JvmName("getHeaders")
    val headers: HashMap<String, String>

    init {
        headers = builder.headers
    }

    override fun toString(): String {
        return "GetBookmarkRequest {" +
                "profileId='" + profileId + '\''.toString() +
                ", contentId='" + contentId + '\''.toString() +
                '}'.toString()
    }

    class Builder {
        internal var contentId: String? = null
            private set
        internal var profileId: String? = null
            private set
        internal var headers: HashMap<String, String> = HashMap()
            private set

        fun create(): GetBookmarkRequest {
            return GetBookmarkRequest(this)
        }

        /**
         * A second call replaces the earlier filter; only one content id is held.
         */
        fun filterByContentId(contentId: String): Builder {
            this.contentId = contentId
            return this
        }

        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }

        fun setProfileId(profileId: String): Builder {
            this.profileId = profileId
            return this
        }
    }
}
