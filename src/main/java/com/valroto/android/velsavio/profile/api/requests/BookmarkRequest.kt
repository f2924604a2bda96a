/*
 * Builds a bookmark request through its nested Builder: callers chain setters and call create,
 * which passes the builder to the private constructor. The constructor copies the builder's
 * values, turning a missing uid into an empty string and a missing time into 0, and throws
 * IllegalStateException if profileId was never set.
 */
package com.valroto.android.velsavio.profile.api.requests

class BookmarkRequest private constructor(builder: Builder) {
    val uid: String = builder.uid ?: ""
    var bookmarkTime = builder.bookmarkTime ?: 0f
    val headers: HashMap<String,String>
    val profileId: String

    init {
        profileId = builder.profileId ?: throw IllegalStateException("profileId must be set for a proper request to be formed.")
        // The request keeps the builder's own map instance, so later changes to that map show
        // through both objects.
        headers = builder.headers
    }

    override fun toString(): String {
        return "BookmarkRequest {uid='$uid', bookmarkTime='$bookmarkTime', profileId='$profileId'}"
    }

    class Builder {
        var uid: String? = null
            private set

        var bookmarkTime: Float? = null
            private set

        var profileId: String? = null
            private set

        var headers = HashMap<String,String>()
            private set

        fun setUid(uid: String?) = apply { this.uid = uid }

        /**
         * Calling this with no argument stores 1, while never calling it leaves the request's time
         * at 0.
         */
        fun setBookmarkTime(bookmarkTime: Float = 1f) = apply { this.bookmarkTime = bookmarkTime }

        fun setProfileId(profileId: String) = apply { this.profileId = profileId }

        fun setHeaders(headers: HashMap<String,String>) = apply { this.headers = headers }


        fun create() = BookmarkRequest(this)
    }
}
