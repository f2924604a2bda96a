/*
 * Pairs whether the user is logged in with an optional profile id.
 */
package app.profile4

data class ProfileManagerId(val isLoggedInUser: Boolean, val profileId: String?)
