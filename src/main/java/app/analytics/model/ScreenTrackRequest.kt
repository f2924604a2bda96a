/*
 * Describes one screen tracking call, where only the name is required and every other field has a
 * default.
 */
package app.analytics.model

import logging.Verbosity

/**
 * By default, a request logs at verbose level, is not marked to skip mapping and carries empty
 * profile data.
 */
data class ScreenTrackRequest(
  val name: String,
  val screenType: String = "",
  val screenName: String = "",
  val extraContents: List<String> = listOf(),
  val attributes: Map<String, Any?> = mapOf(),
  val profileScreenData: ScreenRequestProfileData = ScreenRequestProfileData.EMPTY,
  val verbosity: Verbosity = Verbosity.VERBOSE,
  val skipMapping: Boolean = false,
  val tags: String = ""
)
