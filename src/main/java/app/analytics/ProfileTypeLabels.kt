/*
 * Provider labels that profileTypeLabel falls back to when no profile name is given.
 */
package app.analytics

abstract class ProfileTypeLabels {
    companion object {
        const val FACEBOOK = "facebook"
        const val GOOGLE = "google"
        const val GENERAL = "general"
    }
}
