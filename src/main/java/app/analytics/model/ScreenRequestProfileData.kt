/*
 * Holds profile details sent along with a screen tracking request, plus a shared empty default.
 */
package app.analytics.model

data class ScreenRequestProfileData(
  val profileId: String,
  val isLoggedInUser: Boolean,
  val isAuthenticated: Boolean,
  val isLoggedInTorleRio: Boolean,
  val currentMvpdDisplayName: String,
  val torleRioFacadeTime: Long,
  val advertisingId: String
) {
    companion object {
        /**
         * Empty strings, false flags and zero time; ScreenTrackRequest uses this when no profile
         * data is passed.
         */
        val EMPTY = ScreenRequestProfileData(
            "", false, false, false, "", 0L, "")
    }
}
