/*
 * Holds the text and go-to button data that the video info panel shows; each text field is
 * optional, and there is also a collapsible flag.
 */
package app.videoinfo

import navigation.GoToButtonInfo

data class VideoInfoRendering(
  val title: String?,
  val subtitle: String?,
  val metadata: String?,
  val description: String?,
  val goToButtonInfo: GoToButtonInfo?,
  val collapsible: Boolean
)
