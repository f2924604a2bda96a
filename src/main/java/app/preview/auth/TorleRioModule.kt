package app.preview.auth

import app.resources13.AuthManager
import nd.AdobeContextProvider
import nd.AdobeContextSource
import nd.AuthSession
import nd.TorleRioSettings
import com.privoza.delta.authentication.torlerio.TorleRioFacade

class TorleRioModule(
    private val torleRioFacade: TorleRioFacade,
    private val authManager: AuthManager
) {
    fun registerAuthProviders() {
        // Each call builds a new adapter, and the adapters read live state from authManager and
        // torleRioFacade rather than a snapshot.
        AdobeContextProvider.register(object : AdobeContextSource {
            override fun authSession(): AuthSession = AuthSessionAdapter(authManager)
            override fun torleRioSettings(): TorleRioSettings = TorleRioSettingsAdapter(torleRioFacade)
        })
    }
}
