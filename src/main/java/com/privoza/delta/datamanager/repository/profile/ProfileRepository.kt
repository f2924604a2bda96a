/*
 * Declares the profile operations: email and password sign-in, sign-up and password reset,
 * Facebook and Google sign-in and account linking, MVPD provider lookup and sign-out, user state,
 * and favorites. Asynchronous operations report through RxJava Single or Completable.
 * isSignUpFormDisabled and isProfileSignInThroughFacebookEnabled return plain Booleans
 * synchronously.
 */
package com.privoza.delta.datamanager.repository.profile

import com.privoza.delta.authentication.decorator.MvpdProvider
import com.privoza.delta.authentication.facebook.model.FacebookData
import com.privoza.delta.datamanager.repository.onboarding.model.UserState
import com.privoza.delta.modeladaptation.favorites.model.FavoriteItem
import com.privoza.delta.modeladaptation.favorites.model.FavoriteableItem
import com.privoza.delta.profile.inject.FavoriteItemDto
import com.facebook.AccessToken
import io.reactivex.Completable
import io.reactivex.Single

@Deprecated(message = "use one of the ProfileInteractors instead")
interface ProfileRepository {

    companion object {
        const val FAVORITE_TYPE_SERIES = "series"
    }

    fun signIn(email: String, password: String): Completable

    fun signUp(email: String, password: String, firstName: String,
               lastName: String, migrateFavoritesAndBookmarks: String? = null, regCode: String? = null): Completable

    /**
     * This overload takes a Facebook token in place of first and last names.
     * migrateFavoritesAndBookmarks has no default here, so callers must pass it, even as null.
     */
    fun signUp(email: String, password: String, facebookToken: String, migrateFavoritesAndBookmarks: String?, regCode: String? = null): Completable

    fun resetPassword(email: String): Completable

    fun getMvpdProvider(): Single<MvpdProvider>

    fun linkProfileWithFacebook(email: String, password: String, facebookToken: String): Completable

    /**
     * Unlike signInWithGoogleData, which only completes, this emits an Int on success.
     */
    fun signInWithFacebookData(facebookSignInData: FacebookSignInData): Single<Int>

    /**
     * The password is nullable, so a Google account can be linked without one.
     */
    fun linkGoogleAccount(email: String, googleToken: String, password: String?): Completable

    fun signInWithGoogleData(googleSignInData: GoogleSignInData): Completable

    fun signOutOfMvpdProvider(): Completable

    fun getEmailStatus(email: String): Single<Boolean>

    fun getUserState(): Single<UserState>

    fun isSignUpFormDisabled(): Boolean

    fun isProfileSignInThroughFacebookEnabled(): Boolean

    fun getFacebookData(accessToken: AccessToken): Single<FacebookData>

    fun getUserStateFromProfile(): Single<UserState>

    fun isMvpdSsoSignIn(): Single<Boolean>

    fun getFavoriteItems(): Single<List<FavoriteItem>>

    fun getFavoriteItemsWithFilter(type: String): Single<List<FavoriteItem>>

    /**
     * Either list may be null, so a caller can send only favorited or only unfavorited items.
     */
    fun saveFavoritesItems(favorited: List<FavoriteItemDto>?, unfavorited: List<FavoriteItemDto>?): Completable

    fun getFavoriteSeries(): Single<List<FavoriteableItem>>
}
