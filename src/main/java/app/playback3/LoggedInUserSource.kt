/*
 * Reports login status by mapping the profile manager, once resolved, to its logged-in flag.
 */
package app.playback3

import com.privoza.delta.network.ProfileManager
import io.reactivex.Single

class LoggedInUserSource(
    private val profileManager: Single<ProfileManager>
) : LoggedInSource {

    override fun isLoggedIn(): Single<Boolean> = profileManager.map { it.isLoggedInUser() }
}
