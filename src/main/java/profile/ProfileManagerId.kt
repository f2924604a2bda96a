/*
 * Pairs a logged-in flag with an optional profile id, and equality compares both.
 */
package profile

data class ProfileManagerId(
    val isLoggedInUser: Boolean,
    val profileId: String?,
)
