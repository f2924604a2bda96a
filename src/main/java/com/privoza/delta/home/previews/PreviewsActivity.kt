/*
 * Holds only one string key constant, private to this file.
 */
package com.privoza.delta.home.previews

private const val KEY_CONFIGURATION = "key_configuration"
