package com.privoza.delta.network

import com.privoza.delta.common.VideoBookmark
import com.privoza.delta.common.jwt.JwtAccessToken
import com.privoza.delta.network.profilemigration.ProfileFavoriteMigrationStrategy
import com.privoza.delta.profile.inject.FavoriteItemDto
import com.privoza.delta.profile.login.NewBookmark
import com.privoza.delta.profile.login.ProfileStatus
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * Kept only for existing callers; the deprecation message points new code at the
 * ProfileInteractors, so new behaviour belongs there rather than here.
 */
@Deprecated("use one of the ProfileInteractors instead")
interface ProfileManager {

    companion object {
        /**
         * The constant's value is its own name, so callers and receivers must compare against this
         * constant and not a retyped string.
         */
        const val MIGRATE_FAV_BOOKMARK_TO_PROFILE = "MIGRATE_FAV_BOOKMARK_TO_PROFILE"
    }

    /**
     * Log in user with email / password and get profile login
     */
    fun loginUser(email: String, password: String): Observable<ProfileManager>

    /**
     * Upgrade the profile access token
     */
    fun upgradeToken(jwtAccessToken: JwtAccessToken)

    /**
     * Get current user mobile profile access token
     */
    fun getAccessToken(): JwtAccessToken?


    /**
     * Register new profile user with username / password
     */
    fun registerUser(email: String, password: String,
                     firstName: String, lastName: String,
                     newsLetter: Boolean,
                     migrateFavBookmarkToProfile: String?,
                     callback: RegisterCallback): Disposable

    /**
     * Register new profile user with facebook
     */
    fun registerUser(email: String, password: String, facebookToken: String?,
                     newsLetter: Boolean, migrateFavBookmarkToProfile: String?, callback: RegisterCallback) : Disposable

    /**
     * Check if the user is an mvpd registered user
     */
    fun isMvpdRegisteredUser(): Boolean

    /**
     * Check logged in state
     */
    fun isLoggedInUser(): Boolean

    /**
     * Return user firstname
     */
    fun getFirstName(): String

    /**
     * Return user last name
     */
    fun getLastName(): String

    /**
     * Return profileId
     */
    fun getProfileId(): String

    /**
     * Return account type
     */
    fun getAccountType(): String

    /**
     * Separate from getAccountType and isMvpdRegisteredUser; the interface does not tie these
     * three values together, so none should be derived from another.
     */
    fun getUserType(): String

    /**
     *  Whether or not this user has reminder enabled for the given program
     */
    fun hasReminderEnabled(id: String): Boolean

    /**
     *  Add to reminder notification list
     */
    fun addReminders(ids: List<String>)

    /**
     *  Migrate local only reminders to profile
     */
    fun migrateProfileReminders()

    /**
     * Remove from reminder notification list
     */
    fun removeReminder(id: String)

    /**
     * Add item to reminder
     */
    fun addReminder(id: String)

    /**
     * Add all current favorites to reminders
     */
    fun addFavoritesToReminders()

    /**
     * Get reminders
     */
    fun getReminders(): List<String>

    /**
     * Save favorites
     */
    fun saveFavorites(items: List<FavoriteItemDto>): Completable

    /**
     * Get favorites list
     */
    fun getFavoritesList(): List<FavoriteItemDto>

    /**
     * Set the notification opt-in state
     */
    fun setNotificationOptIn(optIn: Boolean)

    /**
     * Whether the user opted in to notifications
     */
    fun hasNotifOptIn(): Boolean

    /**
     * Whether the user opt-in to the newsletter
     */
    fun hasProfileNewsLetter(): Boolean

    /**
     * Clear the user profile, and the token if requested
     */
    fun clearProfile(clearToken: Boolean)

    /**
     * Login with facebook account
     */
    fun loginUserWithFacebook(email: String,
                              password: String, facebookToken: String): Observable<ProfileManager>

    /**
     * Link google account with current account
     */
    fun linkGoogleAccount(email: String, googleToken: String, password: String?): Observable<ProfileManager>

    /**
     * Login with google account
     */
    fun loginUserWithGoogle(email: String, googleToken: String): Observable<ProfileManager>

    /**
     * Distinct from getFirstName and getLastName; the interface does not promise this is their
     * concatenation.
     */
    fun getProfileName(): String

    /**
     * Get email address
     */
    fun getEmail(): String

    /**
     * Logout user
     */
    fun logoutUser()

    /**
     * Check if user is logged in
     */
    fun isLoggedIn(): Boolean

    /**
     * Migrate profile favorites list with strategy
     */
    fun migrateProfileFavorites(profileFavoriteMigrationStrategy: ProfileFavoriteMigrationStrategy): Observable<ProfileManager>

    /**
     * Remove favorites
     */
    fun removeFavorites(items: List<FavoriteItemDto>): Completable

    /**
     * Remove favorite
     */
    fun removeFavorite(item: FavoriteItemDto): Completable

    /**
     * Request password reset email with email address
     */
    fun requestPasswordReset(email: String): Observable<Boolean>

    /**
     * Update first and last name of the user
     */
    fun updateProfileFirstLastName(firstName: String, lastName: String): Single<Boolean>

    /**
     * Get the status of the email address
     */
    fun getEmailStatus(email: String): Observable<Boolean>

    /**
     * Update favorites and return in Observable
     */
    fun updateFavorites(saveFavorites: List<FavoriteItemDto>?, removeFavorites: List<FavoriteItemDto>?): Observable<ProfileManager>

    /**
     * Determine whether the jwt should be upgraded
     */
    fun shouldUpgradeJwt() : Boolean

    /**
     * Add bookmark
     */
    fun addBookmark(newBookmark: NewBookmark): Observable<VideoBookmark>

    /**
     * Unlike the callback-based registration overloads, these newer calls report results through
     * Rx types, so errors arrive as stream errors and not as RegisterCallback codes.
     */
    fun checkIfProfileExists(email: String): Single<ProfileStatus>

    /**
     * The result is a raw Int status code with no named constants here, so callers must agree on
     * its meaning with the implementation.
     */
    fun checkFacebookProfileLoginStatus(email: String, facebookToken: String): Observable<Int>

    /**
     * Completable overload of email registration; it takes a nullable regCode and drops the
     * newsletter flag and callback of the older overload.
     */
    fun registerUser(email: String, password: String, firstName: String, lastName: String, migrateFavBookmarkToProfile: String?, regCode: String?): Completable

    /**
     * Facebook variant of the Completable registration; here facebookToken is non-null, unlike the
     * callback overload that accepts null.
     */
    fun registerUser(email: String, password: String, facebookToken: String, migrateFavBookmarkToProfile: String?, regCode: String?): Completable
}
