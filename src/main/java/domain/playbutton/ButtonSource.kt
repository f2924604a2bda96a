/*
 * Tells whether a play button is shown and, if so, carries its data.
 */
package domain.playbutton

sealed interface ButtonSource {
    object NoPlayButton : ButtonSource
    data class PlayButton(
        val domainPlayButton: DomainPlayButton
    ) : ButtonSource
}
