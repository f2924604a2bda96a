/*
 * Pairs a fired event with the stream media it was combined with.
 */
package com.privoza.delta.analytics.reporter.video

import com.valroto.android.video.player.args.StreamMedia

internal data class ObservedEvent(val event: MpfEvent, val streamMedia: StreamMedia)
