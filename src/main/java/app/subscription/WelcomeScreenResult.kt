/*
 * Carries the welcome screen's video URL, description text and image result together.
 */
package app.subscription

data class WelcomeScreenResult(
    val videoUrl: String,
    val description: String,
    val imageResult: ImageResult
)
