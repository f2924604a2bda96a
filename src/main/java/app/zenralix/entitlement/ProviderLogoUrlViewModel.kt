/*
 * Builds a fixed-height WebP logo URL from the auth manager's user id, and signs out by refreshing
 * the session. An absent id produces an empty URL.
 */
package app.zenralix.entitlement

import androidx.lifecycle.ViewModel
import app.resources13.AuthManager
import com.privoza.delta.commonuilib.imageutil.ImageUrl

class ProviderLogoUrlViewModel internal constructor(
    private val authManager: AuthManager
) : ViewModel() {

    fun getLogoUrl(imageHeight: Int): String {
        val auth = authManager.getUserId() ?: ""
        return buildLogoUrl(auth, imageHeight)
    }

    fun signOut() {
        authManager.refreshSession()
    }

    /**
     * An empty id returns "" without calling ImageUrl, so callers can test for emptiness.
     */
    private fun buildLogoUrl(providerUrl: String, imageHeight: Int): String {
        return if (providerUrl.isEmpty()) {
            return ""
        } else {
            ImageUrl.fixedHeight(providerUrl, imageHeight)
                .asWebP()
                .getUrl()
        }
    }
}
