/*
 * True only for the Linear singleton; Default returns false.
 */
package app.playback2

fun EpgVideoPlaybackSelectionType.isLinear(): Boolean = this is EpgVideoPlaybackSelectionType.Linear
