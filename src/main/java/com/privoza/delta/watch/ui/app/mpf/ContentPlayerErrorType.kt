package com.privoza.delta.watch.ui.app.mpf

/**
 * This Enum contains the various types video player errors
 *
 * @property event the type name of an error event, reported to analytics
 * @property form the type name of an error play method form, reported to analytics
 */
enum class ContentPlayerErrorType(val event: String, val form: String) {
    /**
     * Both entries report "event" as the form, so analytics tells load failures from playback
     * failures only by the event name.
     */
    LOAD_ERROR("media-playback-init-error", "event"),
    PLAYBACK_ERROR("media-playback-error", "event");
}
