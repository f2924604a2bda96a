/*
 * Maps each environment to a short string; UNKNOWN holds the text "null".
 */
package com.valroto.android.video.player.initializer

enum class EnvironmentType(val type: String) {
    PRODUCTION("prod"),
    STAGING("stage"),
    DEV("dev"),
    QA("qa"),
    UNKNOWN("null")
}
