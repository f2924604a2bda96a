package com.valroto.android.video.player.event

/**
 * Phases of a commercial break slate: its start, each progress tick and its end.
 */
enum class FoxSlateEventType {
    COMMERCIAL_BREAK_SLATE_START,
    COMMERCIAL_BREAK_SLATE_PROGRESS,
    COMMERCIAL_BREAK_SLATE_END
}
