/*
 * Holds one autoplay setup: the media URL, the loop and mute-control flags, and an analytics
 * label.
 */
package app.callback

data class AutoPlayConfiguration(
    val mediaUrl: String,
    val shouldLoopMedia: Boolean,
    val shouldShowMuteControl: Boolean,
    val analyticsAutoPlayLabel: String = "static image",
)
