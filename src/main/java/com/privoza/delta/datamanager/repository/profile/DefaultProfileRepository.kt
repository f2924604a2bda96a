/*
 * Implements the profile repository by chaining RxJava calls on an injected Single of
 * ProfileManager and, for series lookups, an injected Single of NetworkManager. Most methods
 * follow one shape: get the profile manager on the io scheduler, call one manager method, keep its
 * first emission with take(1).singleOrError(), then return that value or turn it into a
 * Completable. Favorites flow from the profile manager through FavoriteItemAdapter, a type filter
 * and a network lookup by series id into FavoriteableItemAdapter. User state is derived from the
 * profile's login flags combined with AuthManager's authentication. A feature flag and a
 * SharedPreferences key answer the synchronous checks.
 */
package com.privoza.delta.datamanager.repository.profile

import android.app.Application
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.authentication.decorator.MvpdProvider
import com.privoza.delta.authentication.facebook.exception.GraphResponseException
import com.privoza.delta.authentication.facebook.graphapi.GraphRequestParameterHelper
import com.privoza.delta.authentication.facebook.model.FacebookData
import com.privoza.delta.common.util.BuildUtils
import com.privoza.delta.datamanager.repository.onboarding.model.LoginSource
import com.privoza.delta.datamanager.repository.onboarding.model.UserState
import com.privoza.delta.featureflag.FeatureFlagKey
import com.privoza.delta.featureflag.reader.FeatureFlagReader
import com.privoza.delta.modeladaptation.favorites.adapter.FavoriteItemAdapter
import com.privoza.delta.modeladaptation.favorites.adapter.FavoriteableItemAdapter
import com.privoza.delta.modeladaptation.favorites.model.FavoriteItem
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem
import com.privoza.delta.network.NetworkManager
import com.privoza.delta.network.ProfileManager
import com.privoza.delta.profile.inject.FavoriteItemDto
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class DefaultProfileRepository @Inject constructor(
    private val application: Application,
    private val sharedPreferences: SharedPreferences,
    private val profileManager: Single<ProfileManager>,
    private val networkManager: Single<NetworkManager>,
    private val featureFlagReader: FeatureFlagReader,
    private val authManager: AuthManager
) : ProfileRepository {

    /**
     * The io subscription here decides where the injected profile manager source is subscribed;
     * the outer subscribeOn calls below do not move it, since the one nearest the source takes
     * effect.
     */
    private fun getProfileManager(): Single<ProfileManager> = profileManager.subscribeOn(Schedulers.io())

    /**
     * No scheduler is added, so the series lookup in getFavoriteSeries runs on whatever thread the
     * favorites Single emits on, which comes from getProfileManager's io subscription.
     */
    private fun getNetworkManager(): Single<NetworkManager> = networkManager

    override fun getFavoriteItems(): Single<List<FavoriteItem>> {
        return getProfileManager()
            .map {
                val favoriteItems = it.getFavoritesList()
                // orEmpty turns a null adapter result into an empty list, so callers and the
                // filter below never receive null.
                FavoriteItemAdapter().adaptFavoriteItems(favoriteItems).orEmpty()
            }
    }

    override fun getFavoriteItemsWithFilter(type: String): Single<List<FavoriteItem>> {
        return getFavoriteItems()
            .map { favoriteItems ->
                val filteredFavoriteItems = ArrayList<FavoriteItem>()
                favoriteItems
                    .filterTo(filteredFavoriteItems) { it.type == type }
                filteredFavoriteItems
            }
    }

    override fun saveFavoritesItems(favorited: List<FavoriteItemDto>?, unfavorited: List<FavoriteItemDto>?): Completable {
        return getProfileManager()
            .flatMap { it.updateFavorites(favorited, unfavorited).take(1).singleOrError() }
            .flatMapCompletable { profileManager ->
                profileManager.migrateProfileReminders()
                // Reminders are migrated before favorites are added to them. Both calls run
                // synchronously on the value emitted by updateFavorites, and the stream completes
                // after them.
                profileManager.addFavoritesToReminders()
                Completable.complete()
            }
            .subscribeOn(Schedulers.io())
    }

    override fun getFavoriteSeries(): Single<List<FavoriteableItem>> {
        val filteredSeriesMemberList = getFavoriteItemsWithFilter("series")
        return filteredSeriesMemberList
            .flatMap { favoriteSeries ->
                val favoritedSeriesIds = ArrayList<String>()
                favoriteSeries
                    .mapNotNullTo(favoritedSeriesIds) { it.id }

                // When no favorite has an id, the network request is skipped. Favorites with ids
                // null, "a" and "b" give ["a","b"]; if every id is null, an empty list is returned
                // at once.
                if (favoritedSeriesIds.isEmpty()) {
                    Single.just(emptyList())
                } else {
                    getNetworkManager()
                        .flatMap {
                            it.getShowsById(favoritedSeriesIds)
                        }
                        .map { showCollectionDto ->
                            val adapter = FavoriteableItemAdapter()
                            val seriesMemberList = showCollectionDto.memberList
                            // A null member list, or null entries within it, yields fewer or no
                            // results rather than an error.
                            seriesMemberList?.filterNotNull()?.map { seriesMember ->
                                adapter.adaptSeriesMember(seriesMember)
                            } ?: emptyList()
                        }
                }
            }
    }

    override fun signIn(email: String, password: String): Completable {
        return getProfileManager()
            .flatMap {
                val loginUser = it.loginUser(email, password)
                // The first value from loginUser is discarded below; only success or error reaches
                // the caller.
                loginUser.take(1).singleOrError()
            }
            .flatMapCompletable {
                Completable.complete()
            }
            .subscribeOn(Schedulers.io())
    }

    override fun resetPassword(email: String): Completable {
        return getProfileManager()
            .flatMap {
                val requestPasswordReset = it.requestPasswordReset(email)
                // Same shape as signIn: the reset request's first emission is dropped and only
                // completion or its error is reported.
                requestPasswordReset.take(1).singleOrError()
            }
            .flatMapCompletable {
                Completable.complete()
            }
            .subscribeOn(Schedulers.io())
    }

    override fun getFacebookData(accessToken: AccessToken): Single<FacebookData> {
        return Single.create<FacebookData> {
            val request = GraphRequest.newMeRequest(accessToken, null)
            val parameters = Bundle()
            val listOfRequiredParameters = GraphRequestParameterHelper.getRequiredParameters()
            // The required parameter names are joined with commas, so ["id","email"] becomes
            // "id,email" under the "fields" key.
            val facebookRequestParameter = TextUtils.join(FACEBOOK_REQUEST_PARAMETER_SEPARATOR, listOfRequiredParameters)
            parameters.putString(FIELD, facebookRequestParameter)
            request.parameters = parameters
            // executeAndWait blocks until the Graph response arrives, which is why the whole
            // create block is subscribed on io.
            val response = request.executeAndWait()
            val jsonObject = response.jsonObject
            when {
                // A response without a JSON body is reported as GraphResponseException; otherwise
                // Gson maps the JSON text into FacebookData.
                jsonObject != null -> it.onSuccess(Gson().fromJson(jsonObject.toString(), FacebookData::class.java))
                else -> it.onError(GraphResponseException())

            }
        }.subscribeOn(Schedulers.io())
    }

    override fun signInWithFacebookData(facebookSignInData: FacebookSignInData): Single<Int> {
        return getProfileManager()
            .flatMap {
                val email = facebookSignInData.email
                val facebookToken = facebookSignInData.token
                val loginUserWithFacebook = it.checkFacebookProfileLoginStatus(email, facebookToken)
                // The Int first emitted by checkFacebookProfileLoginStatus is passed to the caller
                // unchanged.
                loginUserWithFacebook.take(1).singleOrError()
            }
            .subscribeOn(Schedulers.io())
    }

    override fun getEmailStatus(email: String): Single<Boolean> {
        return getProfileManager()
            .flatMap {
                val emailStatusAvailable = it.getEmailStatus(email)
                // The first Boolean emitted by the manager is returned as is; an empty stream ends
                // in an error.
                emailStatusAvailable.take(1).singleOrError()
            }
            .subscribeOn(Schedulers.io())
    }

    override fun linkGoogleAccount(email: String, googleToken: String, password: String?): Completable {
        return getProfileManager()
            .flatMap {
                val emailStatusAvailable = it.linkGoogleAccount(email, googleToken, password)
                // The emitted value is thrown away in flatMapCompletable; a null password is
                // forwarded as given.
                emailStatusAvailable.take(1).singleOrError()
            }
            .flatMapCompletable {
                Completable.complete()
            }
            .subscribeOn(Schedulers.io())
    }

    override fun signInWithGoogleData(googleSignInData: GoogleSignInData): Completable {
        return getProfileManager()
            .flatMap {
                val email = googleSignInData.email
                val googleToken = googleSignInData.token
                val emailStatusAvailable = it.loginUserWithGoogle(email, googleToken)
                // Only completion matters: the first emission of loginUserWithGoogle is dropped
                // after it arrives.
                emailStatusAvailable.take(1).singleOrError()
            }
            .flatMapCompletable {
                Completable.complete()
            }
            .subscribeOn(Schedulers.io())

    }

    override fun linkProfileWithFacebook(email: String, password: String, facebookToken: String): Completable {
        return getProfileManager()
            .flatMap {
                val result = it.loginUserWithFacebook(email, password, facebookToken)
                // Links by logging in with email, password and the Facebook token together; the
                // result value is discarded.
                result.take(1).singleOrError()
            }
            .flatMapCompletable {
                Completable.complete()
            }
            .subscribeOn(Schedulers.io())
    }

    override fun isProfileSignInThroughFacebookEnabled(): Boolean {
        // Read synchronously on the caller's thread, with no Rx scheduling.
        return featureFlagReader.isFeatureEnabled(FeatureFlagKey.ENABLE_FACEBOOK_FEATURE)
    }

    override fun signUp(email: String, password: String, firstName: String, lastName: String,
                        migrateFavoritesAndBookmarks: String?, regCode: String?): Completable {
        // registerUser already returns a Completable, so it is passed straight through.
        return getProfileManager().flatMapCompletable {
            // This overload forwards migrateFavoritesAndBookmarks on the email sign-up path.
            val result = it.registerUser(email, password, firstName, lastName, migrateFavoritesAndBookmarks, regCode)
            result
        }.subscribeOn(Schedulers.io())
    }

    override fun signUp(email: String, password: String, facebookToken: String, migrateFavoritesAndBookmarks: String?, regCode: String?): Completable {
        return getProfileManager().flatMapCompletable {
            // Facebook sign-up variant: the token takes the place of first and last name.
            val result = it.registerUser(email, password, facebookToken, migrateFavoritesAndBookmarks, regCode)
            result
        }.subscribeOn(Schedulers.io())
    }

    override fun getUserState(): Single<UserState> {
        return getProfileManager()
            .map {
                // An account-logged-in, non-MVPD profile wins. Otherwise AuthManager decides:
                // logged in and MVPD-registered plus authenticated gives MvpdLogin, while logged
                // in and MVPD-registered but not authenticated gives AnonymousUser.
                if (it.isLoggedInUser() && !it.isMvpdRegisteredUser()) {
                    UserState.LoggedInUser(LoginSource.AccountLogin)
                } else {
                    if (authManager.isUserAuthenticated()) {
                        UserState.LoggedInUser(LoginSource.MvpdLogin)
                    } else {
                        UserState.AnonymousUser
                    }
                }
            }
            .subscribeOn(Schedulers.io())
    }

    override fun getUserStateFromProfile(): Single<UserState> {
        return getProfileManager()
            .map {
                val isUserSignedInProfile = it.isLoggedInUser()
                when {
                    // Looks only at the profile login flag, so an MVPD-registered profile reports
                    // AccountLogin here even where getUserState would report MvpdLogin.
                    isUserSignedInProfile -> UserState.LoggedInUser(LoginSource.AccountLogin)
                    else -> UserState.AnonymousUser
                }
            }
            .subscribeOn(Schedulers.io())
    }

    override fun signOutOfMvpdProvider(): Completable {
        return getProfileManager()
            .map {
                // The profile is logged out before the current provider, both inside map on io;
                // the mapped value is discarded below.
                it.logoutUser()
                authManager.logoutOfCurrentProvider()
            }
            .flatMapCompletable {
                Completable.complete()
            }
            .subscribeOn(Schedulers.io())
    }

    override fun getMvpdProvider(): Single<MvpdProvider> {
        // Single.just reads the provider when this method is called, not when the Single is
        // subscribed.
        return Single.just(authManager.getCurrentProvider())
    }

    override fun isSignUpFormDisabled(): Boolean {
        // A missing key reads as false, so the form stays enabled by default.
        return sharedPreferences.getBoolean("disableSignUpForm", false)
    }

    override fun isMvpdSsoSignIn(): Single<Boolean> {
        return getProfileManager()
            .map {
                // True only when isD2cBuild holds, AuthManager is authenticated, and the profile
                // is either not logged in or MVPD-registered. For example, an unlogged profile
                // with authentication gives true, and an account-logged-in, non-MVPD profile gives
                // false.
                BuildUtils.isD2cBuild(application) && (!it.isLoggedInUser() || it.isMvpdRegisteredUser()) && authManager.isUserAuthenticated()
            }
            .subscribeOn(Schedulers.io())
    }

    companion object {
        /**
         * Separator used to join the Graph field names into one string.
         */
        private const val FACEBOOK_REQUEST_PARAMETER_SEPARATOR = ","
        /**
         * Bundle key under which the joined field names are sent with the me request.
         */
        private const val FIELD = "fields"
    }
}
