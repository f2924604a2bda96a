/*
 * Client player attributes, where only playerType may be null.
 */
package com.valroto.android.video.player.analytics

interface FoxClientProperties {
    val foxProfile: Boolean
    val playerType: String?
    val primaryBusinessUnit: String
    val secondaryBusinessUnit: String
}
