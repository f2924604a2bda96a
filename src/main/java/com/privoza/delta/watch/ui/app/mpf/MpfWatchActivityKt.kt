/*
 * Holds a file-private key naming the watch configuration entry.
 */
package com.privoza.delta.watch.ui.app.mpf

private const val KEY_CONFIGURATION = "key_configuration"
