/*
 * Two singleton selection modes; PlaybackParams assumes Default.
 */
package app.playback2

sealed class EpgVideoPlaybackSelectionType {
    object Linear : EpgVideoPlaybackSelectionType()
    object Default : EpgVideoPlaybackSelectionType()
}
