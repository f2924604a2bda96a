/*
 * Groups the screen-response parameters: type, content URL, personalization flag and source.
 */
package app.screen.usecase

data class GetScreenResponseUseCaseRequest(
    val type: String,
    val contentUrl: String,
    val personalized: Boolean,
    val source: DurationConstants
)
