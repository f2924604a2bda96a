package app.auth2

import app.profile.ProfileRepository
import kotlinx.coroutines.CoroutineScope
import dagger.Lazy

/**
 * Wrapper around the [ProfileRepository], which is resolved lazily on each call.
 */
class LazyProfileManager(private val lazyProfileApi: Lazy<ProfileRepository>) :
    RefreshTokenManager {

    /**
     * The repository is fetched from the provider on every access rather than held.
     */
    private val profileApi: ProfileRepository
        get() = lazyProfileApi.get()

    /**
     * The block gets a coroutine scope and the current access token, which may be null.
     */
    override fun runWithProfile(block: suspend (CoroutineScope, String?) -> Unit) {
        profileApi.runWithAccessToken(block)
    }

    override fun clearProfile() {
        profileApi.onClear()
    }
}
