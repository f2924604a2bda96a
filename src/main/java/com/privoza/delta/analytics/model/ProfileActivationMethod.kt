/*
 * Maps each profile activation method to the analytics label it prints as, with fromString turning
 * a label back into its constant.
 */
package com.privoza.delta.analytics.model

enum class ProfileActivationMethod constructor(private val segmentValue: String) {
    SECOND_SCREEN("2nd screen"),
    MAIN_SCREEN("main screen"),
    MOBILE_APP("mobile app"),
    UNKNOWN("");

    override fun toString(): String {
        return segmentValue
    }

    companion object {
        /**
         * Exact, case-sensitive match; any unrecognised text falls back to UNKNOWN.
         */
        fun fromString(from: String): ProfileActivationMethod = when(from){
            SECOND_SCREEN.segmentValue -> SECOND_SCREEN
            MAIN_SCREEN.segmentValue -> MAIN_SCREEN
            MOBILE_APP.segmentValue -> MOBILE_APP
            else -> UNKNOWN
        }
    }
}
