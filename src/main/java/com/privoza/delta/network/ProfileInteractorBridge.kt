/*
 * Adapts the ProfileManager interface onto reactive profile, favorites and reminders interactors.
 * Synchronous getters block on the first emission of the interactors' state streams, and
 * single-step login or link calls re-emit this bridge once they succeed. Callback-style
 * registrations deliver results on the UI scheduler and turn failures into error codes. Existence
 * checks, notification opt-in and migrations are forwarded to DefaultProfileManager, and
 * logoutDisposable keeps one logout running at a time.
 */
package com.privoza.delta.network

import com.privoza.delta.common.DateProvider
import com.privoza.delta.common.VideoBookmark
import com.privoza.delta.common.VideoBookmarkManager
import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.common.jwt.JwtAccessToken
import com.privoza.delta.common.scheduler.SchedulerProvider
import com.privoza.delta.network.profilemigration.ProfileFavoriteMigrationStrategy
import com.privoza.delta.profile.ProfileAccount
import com.privoza.delta.profile.ProfileAccountInteractor
import com.privoza.delta.profile.ProfileFavoritesInteractor
import com.privoza.delta.profile.ProfileRemindersInteractor
import com.privoza.delta.profile.inject.FavoriteItemDto
import com.privoza.delta.profile.login.NewBookmark
import com.privoza.delta.profile.login.ProfileStatus
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import retrofit2.HttpException
import timber.log.Timber

/**
 * Label passed as the third onError argument, only when a registration fails with an
 * HttpException.
 */
private const val HTTP_EXCEPTION = "HTTP Exception"

class ProfileInteractorBridge
constructor(
    private val profileInteractor: ProfileAccountInteractor,
    private val remindersInteractor: ProfileRemindersInteractor,
    private val favoritesInteractor: ProfileFavoritesInteractor,
    private val baseProfileManager: DefaultProfileManager,
    private val accessTokenInteractor: AccessTokenInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val dateProvider: DateProvider,
    private val videoBookmarkManager: VideoBookmarkManager
) : ProfileManager {
    // Starts already disposed so that the first logoutUser call is allowed to begin a logout;
    // afterwards it holds the subscription of the most recent logout.
    private var logoutDisposable: Disposable = Disposables.disposed()

    override fun getProfileId(): String {
        // Each call subscribes anew to accountState and blocks the calling thread until the first
        // item arrives; if the stream completes without emitting, blockingFirst throws
        // NoSuchElementException. The getters below repeat this pattern for other account fields.
        return profileInteractor.accountState.blockingFirst().profileId
    }

    override fun hasProfileNewsLetter(): Boolean {
        return profileInteractor.accountState.blockingFirst().newsLetter
    }

    override fun getUserType(): String {
        return profileInteractor.accountState.blockingFirst().userType
    }

    override fun getProfileName(): String {
        return profileInteractor.accountState.blockingFirst().displayName
    }

    override fun getAccountType(): String {
        return profileInteractor.accountState.blockingFirst().accountType
    }

    override fun getFirstName(): String {
        return profileInteractor.accountState.blockingFirst().firstName
    }

    override fun getLastName(): String {
        return profileInteractor.accountState.blockingFirst().lastName
    }

    override fun getEmail(): String {
        return profileInteractor.accountState.blockingFirst().email
    }

    override fun isLoggedIn(): Boolean {
        return profileInteractor.accountState.blockingFirst().isLoggedIn
    }

    override fun isLoggedInUser(): Boolean {
        return profileInteractor.accountState.blockingFirst().isRegistered
    }

    override fun isMvpdRegisteredUser(): Boolean {
        return profileInteractor.accountState.blockingFirst().isMvpdAuthenticated
    }

    override fun getAccessToken(): JwtAccessToken? {
        // Returns the token state directly without blocking, unlike the account getters.
        return accessTokenInteractor.currentState
    }

    override fun shouldUpgradeJwt(): Boolean {
        // Reading account state blocks first; the token check follows. For example, an unexpired
        // token with isCurrentVersion false yields true, while an expired token yields false
        // whatever the version.
        val isCurrentVersion = profileInteractor.accountState.blockingFirst().isCurrentVersion

        return !accessTokenInteractor.currentState.isAccessTokenExpired(dateProvider)
                && !isCurrentVersion
    }

    override fun clearProfile(clearToken: Boolean) {
        // Profile is cleared before the stored video bookmarks, each through its own manager.
        profileInteractor.clearProfile()
        videoBookmarkManager.clearBookmarks()
    }

    override fun loginUser(email: String, password: String): Observable<ProfileManager> {
        // On success the login Single is turned into an Observable that emits this bridge once, so
        // callers can chain further profile calls; login errors pass through as onError.
        return profileInteractor.loginWithEmail(email, password)
                .flatMapObservable { Observable.just(this) }
    }

    override fun logoutUser() {
        // Only start a new logout when no previous one is still running
        if (logoutDisposable.isDisposed) {
            // The Single's observer marks itself disposed once it succeeds or fails, so a later
            // logoutUser can start again; errors are only logged.
            logoutDisposable = profileInteractor.logoutAndLoginAnonymously()
                    .subscribe { _, error -> error?.let { Timber.e(it) } }
        }
    }

    override fun upgradeToken(jwtAccessToken: JwtAccessToken) {
        profileInteractor.upgradeToken(jwtAccessToken)
    }

    override fun registerUser(email: String, password: String, firstName: String, lastName: String, migrateFavBookmarkToProfile: String?, regCode: String?): Completable {
        // ignoreElement drops the registered value, so the Completable only signals success or the
        // registration error.
        return profileInteractor.register(email, password, firstName, lastName)
                .ignoreElement()
    }

    override fun checkFacebookProfileLoginStatus(email: String, facebookToken: String): Observable<Int> {
        return profileInteractor.checkIfProfileLinkedWithFacebook(email, facebookToken).toObservable()
    }

    override fun getEmailStatus(email: String): Observable<Boolean> {
        return profileInteractor.getEmailStatus(email).toObservable()
    }

    override fun linkGoogleAccount(email: String, googleToken: String, password: String?): Observable<ProfileManager> {
        return profileInteractor.linkGoogleAccount(email, googleToken, password)
                .flatMapObservable { Observable.just(this) }
    }

    override fun loginUserWithGoogle(email: String, googleToken: String): Observable<ProfileManager> {
        return profileInteractor.loginUserWithGoogle(email, googleToken)
                .flatMapObservable { Observable.just(this) }
    }

    override fun loginUserWithFacebook(email: String, password: String, facebookToken: String): Observable<ProfileManager> {
        return profileInteractor.loginAndLinkWithFacebook(email, password, facebookToken)
                .flatMapObservable { Observable.just(this) }
    }

    override fun registerUser(email: String, password: String, facebookToken: String, migrateFavBookmarkToProfile: String?, regCode: String?): Completable {
        return profileInteractor.registerWithFacebook(email, password, facebookToken)
                .ignoreElement()
    }

    override fun updateProfileFirstLastName(firstName: String, lastName: String): Single<Boolean> {
        // Emits true on success; a failed update arrives as an error, never as false.
        return profileInteractor.updateProfile(firstName, lastName).map { true }
    }

    override fun requestPasswordReset(email: String): Observable<Boolean> {
        // Emits true only after the reset request completes; an error skips the emission.
        return profileInteractor.requestResetPassword(email)
                .andThen(Observable.just(true))
    }

    override fun registerUser(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        newsLetter: Boolean,
        migrateFavBookmarkToProfile: String?,
        callback: RegisterCallback
    ): Disposable {
        // Results are observed on the UI scheduler so both callbacks run there. An HttpException
        // with status 409 becomes onError(409, message or empty string, "HTTP Exception"); any
        // other failure is reported as onError(500). Disposing the returned Disposable stops any
        // later callback.
        return profileInteractor.register(email, password, firstName, lastName)
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { callback.onRegistered(it) },
                {
                    if (it is HttpException) {
                        callback.onError(it.code(), it.message() ?: "", HTTP_EXCEPTION)
                    } else {
                        callback.onError(500)
                    }
                }
            )
    }

    override fun registerUser(
        email: String,
        password: String,
        facebookToken: String?,
        newsLetter: Boolean,
        migrateFavBookmarkToProfile: String?,
        callback: RegisterCallback
    ): Disposable {
        // A null Facebook token is passed on as an empty string; success and error handling match
        // the email-based callback registration above.
        return profileInteractor.registerWithFacebook(email, password, facebookToken ?: "")
            .observeOn(schedulerProvider.ui())
            .subscribe(
                { callback.onRegistered(it) },
                {
                    if (it is HttpException) {
                        callback.onError(it.code(), it.message() ?: "", HTTP_EXCEPTION)
                    } else {
                        callback.onError(500)
                    }
                }
            )
    }

    override fun addBookmark(newBookmark: NewBookmark): Observable<VideoBookmark> {
        // Converts the Single returned by the interactor into an Observable, so one bookmark or
        // one error is emitted.
        return profileInteractor.createBookmark(newBookmark).toObservable()
    }

    override fun getFavoritesList(): List<FavoriteItemDto> {
        // Blocks until favoritesState emits and returns that first list.
        return favoritesInteractor.favoritesState.blockingFirst()
    }

    override fun updateFavorites(saveFavorites: List<FavoriteItemDto>?, removeFavorites: List<FavoriteItemDto>?): Observable<ProfileManager> {
        // Emits this bridge after both the save and the remove have completed; either list may be
        // null.
        return favoritesInteractor.updateFavorites(saveFavorites, removeFavorites)
                .andThen(Observable.just(this))
    }

    override fun saveFavorites(items: List<FavoriteItemDto>): Completable {
        return favoritesInteractor.saveFavorites(items)
    }

    override fun removeFavorites(items: List<FavoriteItemDto>): Completable {
        return favoritesInteractor.removeFavorites(items)
    }

    override fun removeFavorite(item: FavoriteItemDto): Completable {
        return favoritesInteractor.removeFavorite(item)
    }

    override fun addReminders(ids: List<String>) {
        remindersInteractor.addReminders(ids)
    }

    override fun addReminder(id: String) {
        remindersInteractor.addReminder(id)
    }

    override fun removeReminder(id: String) {
        remindersInteractor.removeReminder(id)
    }

    override fun getReminders(): List<String> {
        // Blocks for the first reminders emission and builds a List from it.
        return remindersInteractor.remindersState.blockingFirst().toList()
    }

    override fun hasReminderEnabled(id: String): Boolean {
        // True only when the first emitted reminders contain exactly this id.
        return remindersInteractor.remindersState.blockingFirst().contains(id)
    }

    override fun addFavoritesToReminders() {
        // Blocks for the current favorites, then passes all of their ids to the reminders
        // interactor in a single call.
        remindersInteractor.addReminders(favoritesInteractor.favoritesState.blockingFirst().map { it.id })
    }

    override fun checkIfProfileExists(email: String): Single<ProfileStatus> {
        // Profile checks, opt-in state and migrations are handled by DefaultProfileManager rather
        // than by the interactors.
        return baseProfileManager.checkIfProfileExists(email)
    }

    override fun hasNotifOptIn(): Boolean {
        return baseProfileManager.hasNotifOptIn()
    }

    override fun migrateProfileFavorites(profileFavoriteMigrationStrategy: ProfileFavoriteMigrationStrategy): Observable<ProfileManager> {
        return baseProfileManager.migrateProfileFavorites(profileFavoriteMigrationStrategy)
    }

    override fun migrateProfileReminders() {
        baseProfileManager.migrateProfileReminders()
    }

    override fun setNotificationOptIn(optIn: Boolean) {
        baseProfileManager.setNotificationOptIn(optIn)
    }
}
