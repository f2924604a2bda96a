/*
 * Maps provider strings to social providers by exact, case-sensitive match; null or other values
 * yield GENERAL.
 */
package app.metrics

enum class SocialProvider(val value: String) {
    FACEBOOK("facebook"),
    GOOGLE("google"),
    GENERAL("general");

    companion object {
        fun fromValue(value: String?): SocialProvider {
            return when (value) {
                FACEBOOK.value -> FACEBOOK
                GOOGLE.value -> GOOGLE
                else -> GENERAL
            }
        }
    }
}
