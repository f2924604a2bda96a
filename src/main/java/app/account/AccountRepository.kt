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
import app.features.FeatureKey
import app.flags.FeatureFlagReader
import app.graph.GraphResponseException
import lv0.b_2
import lv0.v_2
import lv0.w_2
import lw0.a_2
import profile.Network2
import app.network3.ProfileManager
import social.ChannelItemMapper
import account.state.LoginSource
import account.state.UserState
import y40.j0_2

class AccountRepository(
    private val application: Application,
    private val sharedPreferences: SharedPreferences,
    private val profileManager: v_2<ProfileManager>,
    private val networkManager: v_2<Network2>,
    private val featureFlagReader: FeatureFlagReader,
    private val authManager: AuthManager
) : AuthService {

    private fun getNetworkManager(): v_2<Network2> = networkManager
    private fun getProfileManager(): v_2<ProfileManager> {
        return profileManager.I(a_2.b())
    }

    override fun getSignUpState(): v_2<Boolean> {
        return getProfileManager()
                .w {
                    // Sign-up is offered only when the device is supported, no non-guest profile
                    // is logged in, and the auth manager is initialized; a guest may still sign
                    // up.
                    DeviceChecks.isSupported(application) &&
                            (!it.isLoggedIn() ||
                                    it.isGuest()) &&
                            authManager.isInitialized()
                }.I(a_2.b())
    }

    override fun login(email: String): b_2 {
        return getProfileManager()
                .q {
                    // Only the first emission is used; a stream that completes without emitting
                    // becomes an error instead of a silent success.
                    it.requestPasswordReset(email)
                            .take(1)
                            .singleOrError()
                }
                .r {
                    b_2.f()
                }.s(a_2.b())
    }

    override fun isGuest(): Boolean {
        return featureFlagReader.isEnabled(FeatureKey.ENABLE_FACEBOOK_FEATURE)
    }

    override fun forgotPassword(type: String): v_2<List<FavoriteItem>> {
        return getSignInState()
                .w { favorites ->
                    favorites.filter {
                        // Type matching is an exact, case-sensitive string comparison.
                        it.type == type
                    }
                }
    }

    override fun logout(): b_2 {
        return getProfileManager().w {
            it.clearProfile()
            authManager.refreshSession()
        }.r {
            b_2.f()
        }.s(a_2.b())
    }

    override fun socialLogin(accessToken: y40.a_2): v_2<FacebookData> {
        return v_2.g<FacebookData> { emitter ->
            requestFacebookProfile(accessToken, emitter)
        }.I(a_2.b())
    }

    override fun getSignInState(): v_2<List<FavoriteItem>> {
        return getProfileManager()
                .w {
                    // A null adapter result becomes an empty list, so callers never see null.
                    FavoriteItemAdapter().adaptFavoriteItems(it.getFavorites()) ?: emptyList()
                }
    }

    override fun signUp(email: String, password: String, firstName: String, lastName: String, birthDate: String?, gender: String?): b_2 {
        return getProfileManager()
                .r {
                    it.signUp(email, password, firstName, lastName, null, gender)
                }.s(a_2.b())
    }

    override fun getSessionState(): v_2<List<FavoriteItem>> {
        // Only favorites of type "series" are resolved against the network.
        return forgotPassword("series")
                .q { favorites ->
                    val ids = favorites.mapNotNullTo(mutableListOf()) {
                        it.id
                    }
                    // An empty id list returns an empty result without a network request.
                    if (ids.isEmpty()) {
                        v_2.v(emptyList())
                    } else {
                        getNetworkManager().q { networkManager ->
                            networkManager.getFavoriteables(ids)
                        }.w { typeCollection ->
                            val seriesMemberAdapter = FavoriteableItemAdapter()
                            // A missing member list yields an empty list instead of failing.
                            typeCollection.memberList?.toList()?.map {
                                seriesMemberAdapter.adaptSeriesMember(it)
                            } ?: emptyList()
                        }
                    }
                }
    }

    override fun signIn(email: String, password: String): b_2 {
        return getProfileManager()
                .q { profileManager ->
                    profileManager.login(email, password)
                            .take(1)
                            .singleOrError()
                }.r {
                    b_2.f()
                }.s(a_2.b())
    }

    override fun verify(facebookSignInData: FacebookSignInData): v_2<ProfileManager> {
        return this.getProfileManager()
                .q { profileManager ->
                    profileManager.loginWithFacebook(facebookSignInData.email, facebookSignInData.token)
                            .take(1)
                            .singleOrError()
                }.I(a_2.b())
    }

    override fun updateSubscriptions(addFavorites: List<FavoriteItem>?, removeFavorites: List<FavoriteItem>?): b_2 {
        return getProfileManager()
                .q { profileManager ->
                    profileManager.updateFavorites(addFavorites, removeFavorites)
                            .take(1)
                            .singleOrError()
                }.r { profileManager ->
                    profileManager.clearFavorites()
                    // Cached favorites and profile data are cleared after the update, so later
                    // reads do not return the pre-update lists.
                    profileManager.clearCache()
                    b_2.f()
                }.s(a_2.b())
    }

    /**
     * The flag defaults to false when the preference has never been written.
     */
    override fun isSignedIn() = sharedPreferences.getBoolean("disableSignUpForm", false)

    override fun getRefreshState(): v_2<UserState> {
        return getProfileManager().q { profileManager ->
            if (profileManager.isLoggedIn() && !profileManager.isGuest()) {
                v_2.v(UserState.LoggedInUser(LoginSource.AccountLogin))
            } else {
                AuthManagerImpl.getAuthSubject().w {
                    // Initialization is checked again on each auth emission, so the state can move
                    // between social login and logged out.
                    if (authManager.isInitialized()) {
                        UserState.LoggedInUser(source = LoginSource.Social)
                    } else {
                        UserState.LoggedOut
                    }
                }
            }
        }.I(a_2.b())
    }

    override fun getLogoutState(): v_2<AuthResponse.Decorator> {
        return v_2.v(authManager.getCurrentProvider())
    }

    override fun getCancelState(): v_2<UserState> {
        return getProfileManager()
                .w { profileManager ->
                    if (profileManager.isLoggedIn()) UserState.LoggedInUser(LoginSource.AccountLogin)
                    else UserState.LoggedOut
                }.I(a_2.b())
    }

    companion object {
        // Requests the profile fields for the given token and emits the parsed profile.
        private fun requestFacebookProfile(accessToken: y40.a_2, emitter: w_2<FacebookData>) {
            val request = j0_2.n.y(accessToken, null)
            val parameters = Bundle()
            // Requested fields are comma-joined, so ["id", "email"] becomes "id,email".
            parameters.putString("fields", TextUtils.join(",", ChannelItemMapper.getFacebookFields()))
            request.H(parameters)
            val json = request.k().d()
            // Either branch signals the emitter exactly once, so subscribers always receive a
            // success or an error.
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
