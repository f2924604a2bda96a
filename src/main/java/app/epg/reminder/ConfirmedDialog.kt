package app.epg.reminder

/** The event NavigationViewModel emits when its dialog ends cancelled (written from that caller). */
object ConfirmedDialog
