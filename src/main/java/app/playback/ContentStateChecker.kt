package app.playback

/**
 * Exhaustive when over the sealed Playback cases, so adding a new subtype forces a decision here
 * about whether it counts as finished.
 */
fun Playback.isFinished(): Boolean = when (this) {
    // cases where there is no playback
    Playback.BlankPlayback,
    Playback.NullPlayback,
    is Playback.ResumeUpsellPrompt -> false

    // authprompt depends on final playback, which could come back immediately and allow resume from the beginning
    is Playback.AuthPrompt -> getAspectRatio().isFinished()

    // live content has not finished
    is Playback.LiveEdgePlayback -> false

    // always finished
    is Playback.OnDemandPlayback,
    is Playback.LiveRestartPlayback -> true
}
