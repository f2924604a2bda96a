/*
 * Holds the inputs for creating a bookmark, gathered by a chaining Builder and checked once in the
 * private constructor when create() runs. videoId, bookmarkTime and profileId are required and
 * throw IllegalArgumentException with the file-level message constants. format and platform fall
 * back to empty strings.
 */
package com.valroto.android.velsavio.profile.api.requests

class CreateBookmarkRequest private constructor(builder: Builder) {
  val videoId: String = builder.videoId ?: throw IllegalArgumentException(VIDEO_ID_REQUIRED)
  /**
   * Mutable, so the time can be adjusted after the request is built.
   */
  var bookmarkTime: Float = builder.bookmarkTime ?: throw IllegalArgumentException(BOOKMARK_TIME_REQUIRED)
  val format: String = builder.format ?: ""
  val platform: String = builder.platform ?: ""
  val profileId: String = builder.profileId ?: throw IllegalArgumentException(PROFILE_ID_REQUIRED)
  val headers: HashMap<String, String> = builder.headers

  class Builder {
    internal var videoId: String? = null
    /**
     * Nullable so that an unset time can be told apart from 0.0f, which passes the required check.
     */
    internal var bookmarkTime: Float? = null
    internal var format: String? = null
    internal var platform: String? = null
    internal var profileId: String? = null
    internal var headers = HashMap<String, String>()

    fun setVideoId(videoId: String) =
      apply { this.videoId = videoId }
    fun setBookmarkTime(bookmarkTime: Float) =
      apply { this.bookmarkTime = bookmarkTime }
    fun setFormat(format: String) =
      apply { this.format = format }
    fun setPlatform(platform: String) =
      apply { this.platform = platform }
    fun setProfileId(profileId: String) =
      apply { this.profileId = profileId }
    fun setHeaders(headers: HashMap<String, String>) =
      apply { this.headers = headers }

    fun create() = CreateBookmarkRequest(this)
  }

  /**
   * Lists platform after profileId, unlike the field order, and leaves headers out.
   */
  override fun toString() =
    "CreateBookmarkRequest {" +
      "videoId='$videoId', " +
      "bookmarkTime='$bookmarkTime', " +
      "format='$format', " +
      "profileId='$profileId', " +
      "platform='$platform'" +
      "}"
}
