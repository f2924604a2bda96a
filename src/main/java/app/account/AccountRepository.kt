/*
 * Wraps a profile manager and a network manager, both supplied as Singles, into RxJava Singles and
 * Completables that implement AuthService: sign-up and user-state checks, account actions,
 * favorites reads and updates, and a Facebook profile fetch. Most methods get the profile manager
 * through getProfileManager, then map or flatMap it to one result. Stream results are cut to their
 * first item with take(1).singleOrError(), and any emitted value is dropped where only completion
 * matters. Favorites pass through a chain: getSignInState adapts them, forgotPassword filters them
 * by type, and getSessionState resolves the "series" ids through the network manager.
 */
package app.account

import android.app.Application
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import app.resources13.AuthManager
import app.resources13.AuthManagerImpl
import com.privoza.delta.modeladaptation.favorites.adapter.FavoriteItemAdapter
import com.privoza.delta.modeladaptation.favorites.adapter.FavoriteableItemAdapter
import com.privoza.delta.modeladaptation.favorites.model.FavoriteItem
import com.google.gson.Gson
import device.DeviceChecks
import facebook.FacebookData
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import app.graph.GraphResponseException
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.schedulers.Schedulers
import profile.Network2
import app.network3.ProfileManager
import social.ChannelItemMapper
import account.state.LoginSource
import account.state.UserState
import com.facebook.GraphRequest

/**
 * Neither manager is stored as a resolved instance, so every operation composes on the supplied
 * Single each time it is subscribed.
 */
class AccountRepository(
    private val application: Application,
    private val sharedPreferences: SharedPreferences,
    private val profileManager: Single<ProfileManager>,
    private val networkManager: Single<Network2>,
    private val featureFlagReader: FeatureFlagReader,
    private val authManager: AuthManager
) : AuthService {

    private fun getNetworkManager(): Single<Network2> = networkManager
    /**
     * In RxJava the subscribeOn closest to the source wins, so the profile manager is always
     * obtained on io, even where callers add their own subscribeOn.
     */
    private fun getProfileManager(): Single<ProfileManager> {
        return profileManager.subscribeOn(Schedulers.io())
    }

    override fun getSignUpState(): Single<Boolean> {
        return getProfileManager()
                .map {
                    // True only when all three checks pass. For example, a logged-in non-guest
                    // profile gives false whether or not the device is supported.
                    DeviceChecks.isSupported(application) &&
                            (!it.isLoggedIn() ||
                                    it.isGuest()) &&
                            authManager.isInitialized()
                }.subscribeOn(Schedulers.io())
    }

    override fun login(email: String): Completable {
        return getProfileManager()
                .flatMap {
                    // The reset stream's first item is awaited and then discarded. If the stream
                    // completes without an item, singleOrError fails the Completable.
                    it.requestPasswordReset(email)
                            .take(1)
                            .singleOrError()
                }
                .flatMapCompletable {
                    Completable.complete()
                }.subscribeOn(Schedulers.io())
    }

    override fun isGuest(): Boolean {
        // The result comes only from the feature flag and never from profile state.
        return featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_FACEBOOK_FEATURE)
    }

    /**
     * Keeps favorites whose type equals the argument exactly. An empty or unmatched list yields an
     * empty list.
     */
    override fun forgotPassword(type: String): Single<List<FavoriteItem>> {
        return getSignInState()
                .map { favorites ->
                    favorites.filter {
                        it.type == type
                    }
                }
    }

    override fun logout(): Completable {
        return getProfileManager().map {
            // Both calls run as side effects inside map, and map's value is discarded by the
            // following flatMapCompletable.
            it.clearProfile()
            authManager.refreshSession()
        }.flatMapCompletable {
            Completable.complete()
        }.subscribeOn(Schedulers.io())
    }

    override fun socialLogin(accessToken: com.facebook.AccessToken): Single<FacebookData> {
        // The blocking Graph request runs at subscription time on io. The emitter is then
        // completed by the companion helper.
        return Single.create<FacebookData> { emitter ->
            requestFacebookProfile(accessToken, emitter)
        }.subscribeOn(Schedulers.io())
    }

    override fun getSignInState(): Single<List<FavoriteItem>> {
        return getProfileManager()
                .map {
                    // A null result from the adapter becomes an empty list, so the filters
                    // downstream always receive a list.
                    FavoriteItemAdapter().adaptFavoriteItems(it.getFavorites()) ?: emptyList()
                }
    }

    override fun signUp(email: String, password: String, firstName: String, lastName: String, birthDate: String?, gender: String?): Completable {
        return getProfileManager()
                .flatMapCompletable {
                    it.signUp(email, password, firstName, lastName, birthDate, gender)
                }.subscribeOn(Schedulers.io())
    }

    override fun getSessionState(): Single<List<FavoriteItem>> {
        return forgotPassword("series")
                .flatMap { favorites ->
                    val ids = favorites.mapNotNullTo(mutableListOf()) {
                        it.id
                    }
                    // Skips the network call entirely when no ids remain.
                    if (ids.isEmpty()) {
                        Single.just(emptyList())
                    } else {
                        getNetworkManager().flatMap { networkManager ->
                            networkManager.getFavoriteables(ids)
                        }.map { typeCollection ->
                            val seriesMemberAdapter = FavoriteableItemAdapter()
                            // A null memberList maps to an empty list instead of failing.
                            typeCollection.memberList?.toList()?.map {
                                seriesMemberAdapter.adaptSeriesMember(it)
                            } ?: emptyList()
                        }
                    }
                }
    }

    override fun signIn(email: String, password: String): Completable {
        return getProfileManager()
                .flatMap { profileManager ->
                    profileManager.login(email, password)
                            .take(1)
                            .singleOrError()
                }.flatMapCompletable {
                    Completable.complete()
                }.subscribeOn(Schedulers.io())
    }

    override fun verify(facebookSignInData: FacebookSignInData): Single<ProfileManager> {
        return this.getProfileManager()
                .flatMap { profileManager ->
                    profileManager.loginWithFacebook(facebookSignInData.email, facebookSignInData.token)
                            .take(1)
                            .singleOrError()
                }.subscribeOn(Schedulers.io())
    }

    override fun updateSubscriptions(addFavorites: List<FavoriteItem>?, removeFavorites: List<FavoriteItem>?): Completable {
        return getProfileManager()
                .flatMap { profileManager ->
                    profileManager.updateFavorites(addFavorites, removeFavorites)
                            .take(1)
                            .singleOrError()
                }.flatMapCompletable { profileManager ->
                    profileManager.clearFavorites()
                    profileManager.clearCache()
                    // Completes only after the manager emitted by updateFavorites has cleared its
                    // favorites and cache. An empty update stream makes singleOrError fail before
                    // any clearing happens.
                    Completable.complete()
                }.subscribeOn(Schedulers.io())
    }

    /**
     * Reads the "disableSignUpForm" preference, which defaults to false when it is absent.
     */
    override fun isSignedIn() = sharedPreferences.getBoolean("disableSignUpForm", false)

    /**
     * An account login that is not a guest wins outright. Otherwise the state depends on the auth
     * subject succeeding, after which it is Social if the auth manager is initialized and
     * LoggedOut if not.
     */
    override fun getRefreshState(): Single<UserState> {
        return getProfileManager().flatMap { profileManager ->
            if (profileManager.isLoggedIn() && !profileManager.isGuest()) {
                Single.just(UserState.LoggedInUser(LoginSource.AccountLogin))
            } else {
                AuthManagerImpl.getAuthSubject().map {
                    if (authManager.isInitialized()) {
                        UserState.LoggedInUser(source = LoginSource.Social)
                    } else {
                        UserState.LoggedOut
                    }
                }
            }
        }.subscribeOn(Schedulers.io())
    }

    override fun getLogoutState(): Single<AuthResponse.Decorator> {
        // Single.just reads the provider when this method is called, not when the Single is
        // subscribed.
        return Single.just(authManager.getCurrentProvider())
    }

    /**
     * Unlike getRefreshState, a logged-in guest counts as an account login here, and no social
     * check is made.
     */
    override fun getCancelState(): Single<UserState> {
        return getProfileManager()
                .map { profileManager ->
                    if (profileManager.isLoggedIn()) UserState.LoggedInUser(LoginSource.AccountLogin)
                    else UserState.LoggedOut
                }.subscribeOn(Schedulers.io())
    }

    companion object {
        // Requests the profile fields for the given token and emits the parsed profile.
        private fun requestFacebookProfile(accessToken: com.facebook.AccessToken, emitter: SingleEmitter<FacebookData>) {
            // executeAndWait blocks the calling thread, which is why socialLogin subscribes on io.
            val request = GraphRequest.newMeRequest(accessToken, null)
            val parameters = Bundle()
            // The requested fields are sent as one comma-joined parameter.
            parameters.putString("fields", TextUtils.join(",", ChannelItemMapper.getFacebookFields()))
            request.parameters = parameters
            val json = request.executeAndWait().jsonObject
            // A null JSON body is reported as GraphResponseException, so the Single always
            // terminates.
            when {
                json != null -> {
                    val jsonObject = Gson().fromJson(json.toString(), FacebookData::class.java)
                    emitter.onSuccess(jsonObject)
                }
                else -> emitter.onError(GraphResponseException())
            }
        }
    }
}
