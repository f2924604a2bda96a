/*
 * Immutable account and profile flags; only login state and profile id are public.
 */
package app.profile2

data class ProfileAccountDetail(private val isAuthenticated: Boolean,
                                val isUserLoggedIn: Boolean, val profileId: String?,
                                private val newsLetter: Boolean, private val currentProviderId: String?)
