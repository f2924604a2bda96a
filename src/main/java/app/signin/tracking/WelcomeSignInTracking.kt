/*
 * Declares the suspend calls the welcome screen uses to report a marketing landing, the start of
 * provider selection and a chosen provider.
 */
package app.signin.tracking

interface WelcomeSignInTracking {

    suspend fun trackMarketingLanding(marketingLandingName: String?)
    suspend fun trackSelectProviderStarted(isFullScreenDialog: Int)
    suspend fun trackProviderSelected(providerName: String)

}
