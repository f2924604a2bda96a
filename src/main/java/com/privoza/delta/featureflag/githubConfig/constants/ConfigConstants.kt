/*
 * Holds key prefixes separating boolean flag keys from string setting keys.
 */
package com.privoza.delta.featureflag.githubConfig.constants

object ConfigConstants {
  const val BOOLEAN_PREF_KEY = "flag:"

  const val STRING_PREF_KEY = "setting:"
}
