/*
 * Publishes the current provider's logo URL through LiveData for the entitlement error dialog and
 * signs out of that provider. requestLogo reads the logo from the auth manager, converts it into a
 * fixed-height WebP URL and sets it on the LiveData that the dialog observes.
 */
package app.zenralix.entitlement

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.privoza.delta.authentication.AuthManager
import com.privoza.delta.commonuilib.imageutil.ImageUrl

class ProviderLogoViewModel internal constructor(
        private val authManager: AuthManager
) : ViewModel() {

    /**
     * The MutableLiveData is created lazily on first access and then reused, so every observer
     * sees the same instance.
     */
    private val logoData = lazy { MutableLiveData<String>() }

    val logoLiveData: LiveData<String>
        get() = mutableLogoData

    private val mutableLogoData: MutableLiveData<String>
        get() = logoData.value

    /**
     * A missing provider logo becomes an empty string, which produces an empty logo URL.
     */
    fun requestLogo(targetLogoWidthInPixels: Int) {
        val auth = authManager.getCurrentProviderLogo() ?: ""
        // setValue has to run on the main thread; if no logo is stored, the value becomes "" and
        // the dialog hides the logo.
        mutableLogoData.value = buildLogoUrl(auth, targetLogoWidthInPixels)
    }

    fun signOut() {
        authManager.logoutOfCurrentProvider()
    }

    /**
     * The dialog passes its logo width in pixels, and that number becomes the fixed height here;
     * an empty input skips ImageUrl.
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
