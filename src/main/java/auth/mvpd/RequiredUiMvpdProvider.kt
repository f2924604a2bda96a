package auth.mvpd

/**
 * UI model of a provider entry in the provider list.
 */
data class RequiredUiMvpdProvider(
    val url: String,
    val adobePassId: String = "",
    val name: String = "",
    val loginView: String = "",
    val helpUrl: String = ""
)
