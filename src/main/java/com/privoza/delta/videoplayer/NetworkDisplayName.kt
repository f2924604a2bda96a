/*
 * Turns a hyphenated network name into capitalized words, such as "live-sports" into "Live
 * Sports".
 */
package com.privoza.delta.videoplayer

import android.annotation.SuppressLint

@SuppressLint("DefaultLocale")
fun formatNetworkDisplayName(network: String): String =
    network.replace('-', ' ')
        .split(" ")
        .joinToString(" ") { it.capitalize() }
