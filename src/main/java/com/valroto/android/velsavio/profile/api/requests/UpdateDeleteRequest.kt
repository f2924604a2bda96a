/*
 * Wraps the profile id for a delete call, built through a Builder whose create() passes itself to
 * the private constructor. The constructor throws IllegalArgumentException when no id was set.
 */
package com.valroto.android.velsavio.profile.api.requests


/**
 * Parameter request class for deleting a pre-existing profile.
 */
class UpdateDeleteRequest private constructor(builder: Builder) {
    val profileId: String
    val headers: HashMap<String, String>

    init {
        // Only null is rejected, so an empty id string passes.
        profileId = builder.profileId ?: throw IllegalArgumentException(PROFILE_ID_REQUIRED)
        headers = builder.headers
    }

    /**
     * Only the profile id is printed; the headers are omitted.
     */
    override fun toString(): String {
        return "UpdateDeleteRequest {" +
                "profileId='" + profileId + '\''.toString() +
                '}'.toString()
    }

    class Builder {
        internal var profileId: String? = null
        internal var headers: HashMap<String, String> = HashMap()

        fun setProfileId(profileId: String): Builder {
            this.profileId = profileId
            return this
        }

        fun setHeaders(headers: HashMap<String, String>): Builder {
            this.headers = headers
            return this
        }

        /**
         * @return [UpdateDeleteRequest] based on the parameters set for this [Builder]
         */
        fun create(): UpdateDeleteRequest {
            return UpdateDeleteRequest(this)
        }
    }
}
