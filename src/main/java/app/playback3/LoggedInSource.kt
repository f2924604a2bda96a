package app.playback3

import io.reactivex.Single

/**
 * Tells whether a user is logged in; resuming playback is allowed only for logged-in users.
 */
interface LoggedInSource {
    fun isLoggedIn(): Single<Boolean>
}
