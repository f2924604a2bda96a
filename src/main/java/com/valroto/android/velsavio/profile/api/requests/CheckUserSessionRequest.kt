/*
 * Holds the profile id and headers for a session check, built only through Builder.create();
 * construction throws IllegalArgumentException when setProfileId was never called.
 */
package com.valroto.android.velsavio.profile.api.requests

class CheckUserSessionRequest private constructor(builder: Builder) {
  val profileId: String = builder.profileId ?: throw java.lang.IllegalArgumentException("profileId must be set for a proper request to be formed.")
  val headers: HashMap<String, String> = builder.headers

  class Builder {
    internal var profileId: String? = null
    /**
     * Starts empty, so a request built without setHeaders carries no headers.
     */
    internal var headers = HashMap<String, String>()

    fun setProfileId(profileId: String) =
      apply { this.profileId = profileId }
    fun setHeaders(headers: HashMap<String, String>) =
      apply { this.headers = headers }

    fun create() = CheckUserSessionRequest(this)
  }

  override fun toString() =
    "CheckUserSessionRequest {" +
      "profileId='$profileId'" +
      "}"
}
