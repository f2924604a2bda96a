/*
 * Lists the kinds of change to the video UI state as singleton objects, so callers can match them
 * exhaustively in a when.
 */
package com.privoza.delta.watch.ui.app.videoplayer

sealed class VideoUiStateChangeRequest {
    /**
     * Each object overrides toString to print its bare name instead of the inherited
     * class-name-and-hash form.
     */
    object ExpandPlayerRequest : VideoUiStateChangeRequest() {
        override fun toString(): String = "ExpandPlayerRequest"
    }

    object ShrinkPlayerRequest : VideoUiStateChangeRequest() {
        override fun toString(): String = "ShrinkPlayerRequest"
    }

    object RotateToLandscapeRequest : VideoUiStateChangeRequest() {
        override fun toString(): String = "RotateToLandscapeRequest"
    }

    object RotateToPortraitRequest : VideoUiStateChangeRequest() {
        override fun toString(): String = "RotateToPortraitRequest"
    }

    object UnknownRequest : VideoUiStateChangeRequest() {
        override fun toString(): String = "UnknownRequest"
    }
}
