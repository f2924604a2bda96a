package app.network3

import com.privoza.delta.common.scheduler.SchedulerProvider
import app.di2.FavoriteItemDto
import app.epg.items.Clock2
import com.privoza.delta.common.jwt.AccessTokenInteractor
import com.privoza.delta.common.ContentRepository
import app.profile.FavoritesRepository
import app.profile.ProfileAccountInteractor
import app.profile.ShowRemindersStore
import devices.NewBookmark
import logging.Logger
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import onboarding.favorites3.ProfileFavoriteMigrationStrategy
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import retrofit2.HttpException

/**
 * Manages integration with the current user profile. Handles the synchronization between local favorites
 * and favorites on the profile.
 */
class ProfileManagerImpl(
    private val profileInteractor: ProfileAccountInteractor,
    private val remindersInteractor: ShowRemindersStore,
    private val favoritesInteractor: FavoritesRepository,
    private val baseProfileManager: BaseProfileManager,
    private val accessTokenInteractor: AccessTokenInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val dateProvider: Clock2,
    private val videoBookmarkManager: ContentRepository,
) : ProfileManager {
    /**
     * Starts as an already-disposed handle so the first logout() passes the running-request check;
     * it only ever holds the logout subscription.
     */
    private var disposable: Disposable = Disposables.disposed()

    override fun isSignedIn(): Boolean {
        return baseProfileManager.isSignedIn()
    }

    /**
     * Fire-and-forget logout with no result returned to the caller; any failure is only written to
     * the log.
     */
    override fun logout() {
        // A logout request is still running
        if (!disposable.isDisposed) {
            return
        }

        val logoutRequest = profileInteractor.logout()

        // The two-argument subscribe means the logout request is a Single; after it succeeds or
        // fails, this handle reports disposed, so a later logout() call can start a new request.
        disposable = logoutRequest.subscribe { _, t ->
            if (t != null) Logger.e(t)
        }
    }

    /**
     * The login result is discarded: after the login Single succeeds, the stream emits this
     * manager once, and a login error reaches the subscriber unchanged.
     */
    override fun loginUser(email: String, password: String): Observable<*> {
        return profileInteractor
            .login(email, password)
            .flatMapObservable { Observable.just(this) }
    }

    override fun setNotificationsEnabled(isEnabled: Boolean) {
        baseProfileManager.setNotificationsEnabled(isEnabled)
    }

    override fun isFavorite(id: String): Boolean {
        // Answers from the reminders state, not the favorites repository; blockingFirst holds the
        // calling thread until that state stream has emitted.
        return remindersInteractor.getRemindersState().blockingFirst().contains(id)
    }

    /**
     * Copies the ids of every current favorite into the reminders store, so isFavorite then
     * reports true for them; it blocks until the favorites state emits.
     */
    override fun syncFavorites() {
        val favorites = favoritesInteractor.favoritesState.blockingFirst()
        val favoritesToImport = favorites.map { it.favoriteId }
        remindersInteractor.addReminders(favoritesToImport)
    }

    /**
     * Each profile getter below subscribes again and blocks for the first account emission, so
     * calling several in a row makes several reads, not one shared snapshot.
     */
    override fun getProfileId(): String {
        return profileInteractor.observeProfileAccount().blockingFirst().profileId
    }

    override fun getProfileTimezone(): String {
        return profileInteractor.observeProfileAccount().blockingFirst().timezone
    }

    override fun getProfileAvatar(): String {
        return profileInteractor.observeProfileAccount().blockingFirst().avatar
    }

    override fun getProfileName(): String {
        return profileInteractor.observeProfileAccount().blockingFirst().name
    }

    override fun isKidsMode(): Boolean {
        return profileInteractor.observeProfileAccount().blockingFirst().isKidsMode
    }

    override fun isChildProfile(): Boolean {
        return profileInteractor.observeProfileAccount().blockingFirst().isChildProfile
    }

    override fun isPinProtected(): Boolean {
        return profileInteractor.observeProfileAccount().blockingFirst().isPinProtected
    }

    /**
     * Returns the repository's Completable as is, so nothing is removed until the caller
     * subscribes.
     */
    override fun removeFavorites(items: List<String>): Completable {
        return favoritesInteractor.removeFavorites(items)
    }

    override fun addFavorites(items: List<String>): Completable {
        return favoritesInteractor.saveFavorites(items)
    }

    /**
     * Null lists are passed through to the repository unchanged; the stream emits this manager
     * only after the update completes, and emits nothing if it fails.
     */
    override fun updateFavorites(
        removals: List<String>?,
        additions: List<String>?
    ): Observable<*> {
        return favoritesInteractor.updateFavorites(removals, additions)
            .andThen(Observable.just(this))
    }

    override fun addReminder(id: String) {
        remindersInteractor.addReminder(id)
    }

    override fun removeReminder(id: String) {
        remindersInteractor.removeReminder(id)
    }

    override fun createBookmark(newBookmark: NewBookmark): Observable<*> {
        // The result is widened to an untyped Observable so it fits the interface's Observable<*>
        // return type.
        return profileInteractor.createBookmark(newBookmark).toObservable<Any?>()
    }

    override fun migrateProfileFavorites(profileFavoriteMigrationStrategy: ProfileFavoriteMigrationStrategy): Observable<*> {
        return baseProfileManager.migrateProfileFavorites(profileFavoriteMigrationStrategy)
    }

    override fun resetProfile() = baseProfileManager.resetProfile()

    /**
     * Blocks until the favorites state emits and returns that first list directly.
     */
    override fun getFavorites(): List<FavoriteItemDto> {
        val favoritesObservable = favoritesInteractor.favoritesState.blockingFirst()
        return favoritesObservable
    }

    override fun loginUserWithFacebook(
        email: String,
        password: String,
        facebookToken: String,
    ): Observable<*> {
        return profileInteractor
            .loginWithFacebook(email, password, facebookToken)
            .flatMapObservable { Observable.just(this) }
    }

    /**
     * Emits whatever the existence check yields, converted to an Observable.
     */
    override fun checkFacebookAccount(email: String, facebookToken: String): Observable<*> {
        return profileInteractor
            .checkIfAccountExists(email, facebookToken)
            .toObservable()
    }

    override fun requestPasswordReset(email: String): Observable<*> {
        // The reset call yields no value, so true is emitted once it completes to give subscribers
        // an item.
        return profileInteractor.requestPasswordReset(email).andThen(Observable.just(true))
    }

    override fun updateProfileName(firstName: String, lastName: String): Single<*> {
        // The response is replaced with true, so callers learn only that the update succeeded.
        return profileInteractor.updateProfileName(firstName, lastName).map { true }
    }

    override fun registerUser(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        isSkipEmailValidation: Boolean,
        recaptchaToken: String,
        flowType: String?,
        callback: RegisterCallback
    ): Disposable {
        // Subscribes at once on the io scheduler with no observeOn, so callback methods run on the
        // thread that delivers the result; the returned Disposable lets the caller cancel the
        // request.
        return profileInteractor
            .registerWithRecaptcha(email, password, firstName, lastName, recaptchaToken = recaptchaToken)
            .subscribeOn(schedulerProvider.io())
            .subscribe({
                callback.onRegistered(it)
            }, { error ->
                callback.onError(error)
                if (error is HttpException) {
                    // For an HTTP failure such as a 409 response, this passes 409, the response
                    // message (empty if null) and a fixed label.
                    callback.onHttpError(
                        error.code(),
                        error.message() ?: "",
                        "HTTP Exception",
                    )
                } else {
                    // Failures that are not HTTP errors, such as I/O errors, are all reported with
                    // the fixed code 500.
                    callback.onUnknownError(500)
                }
            })
    }

    override fun registerChild(
        email: String,
        password: String,
        recaptchaToken: String?,
        isSkipEmailValidation: Boolean,
        flowType: String?,
        callback: RegisterCallback
    ): Disposable {
        // Unlike registerUser, this error path calls only onHttpError or onUnknownError and never
        // onError.
        return profileInteractor
            .registerChild(
                email,
                password,
                recaptchaToken ?: ""
            )
            .subscribeOn(schedulerProvider.io())
            .subscribe({
                callback.onRegistered(it)
            }, { error ->
                if (error is HttpException) {
                    callback.onHttpError(
                        error.code(),
                        error.message() ?: "",
                        "HTTP Exception",
                    )
                } else {
                    callback.onUnknownError(500)
                }
            })
    }

    override fun registerAdultProfile(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        isSkipEmailValidation: Boolean,
        flowType: String?,
        callback: RegisterCallback
    ): Disposable {
        // Uses plain register with no recaptcha token; the error reporting is the same as in
        // registerUser.
        return profileInteractor
            .register(
                email,
                password,
                firstName,
                lastName
            )
            .subscribeOn(schedulerProvider.io())
            .subscribe({
                callback.onRegistered(it)
            }, { error ->
                callback.onError(error)
                if (error is HttpException) {
                    callback.onHttpError(
                        error.code(),
                        error.message() ?: "",
                        "HTTP Exception",
                    )
                } else {
                    callback.onUnknownError(500)
                }
            })
    }

    override fun registerAccount(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        recaptchaToken: String?,
        flowType: String?
    ): Completable {
        // Returns a Completable that drops the registration result; the request is not sent until
        // the caller subscribes, and errors reach that subscriber rather than any callback.
        return profileInteractor
            .register(
                email,
                password,
                firstName,
                lastName
            ).ignoreElement()
    }
}
