package app.playback

/**
 * Exhaustive when over the sealed Playback2 cases, so adding a new subtype forces a decision here
 * about whether it counts as finished.
 */
fun Playback2.isFinished(): Boolean = when (this) {
    // cases where there is no playback
    is Playback2.BlankPlayback,
    Playback2.NullPlayback,
    is Playback2.ResumeUpsellPrompt -> false

    // authprompt depends on final playback, which could come back immediately and allow resume from the beginning
    is Playback2.AuthPrompt -> getAspectRatio().isFinished()

    // live content has not finished
    is Playback2.LiveEdgePlayback -> false

    // always finished
    is Playback2.OnDemandPlayback,
    is Playback2.LiveRestartPlayback -> true
}
