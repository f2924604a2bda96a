package trayevent

/**
 * The action tray as the detail screen shows it; dalbeBexState holds the tray's switches.
 */
data class DalbeBexEvent(val dalbeBexState: DalbeBexState)

/**
 * isPreviewEnabled: whether the tray offers the preview.
 */
data class DalbeBexState(val isPreviewEnabled: Boolean)
