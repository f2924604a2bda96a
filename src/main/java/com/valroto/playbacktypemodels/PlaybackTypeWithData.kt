package com.valroto.playbacktypemodels

private const val QUERY_PARAM_KEY_ASPECT_RATIO = "aspectRatio"
private const val QUERY_PARAM_KEY_LANGUAGE = "language"

/**
 * The when is exhaustive without an else branch, so adding a subtype of PlaybackTypeWithData fails
 * to compile here until it is classified.
 */
fun PlaybackTypeWithData.isLiveType(): Boolean = when (this) {
    is PlaybackTypeWithData.LiveEdge,
    is PlaybackTypeWithData.LiveRestart -> true
    // An AuthPrompt is classified by the playback it leads to, checked recursively, so nested
    // prompts resolve to their innermost target.
    PlaybackTypeWithData.Empty,
    PlaybackTypeWithData.RawVideo,
    is PlaybackTypeWithData.OnDemand,
    is PlaybackTypeWithData.ResumeUpsellPrompt -> false
    is PlaybackTypeWithData.AuthPrompt -> targetPlayback.isLiveType()
}

/**
 * Check if PlaybackTypeWithData is PlaybackTypeWithData.LiveRestart OR
 * PlaybackTypeWithData.LiveEdge.LiveEdgeWithRestartRights, that is a restart rights may be granted.
 *
 * @return true if LiveRestart or LiveEdgeWithRestartRights, else false
 */
fun PlaybackTypeWithData.canRestartLive(): Boolean {
    // A plain LiveEdge without restart rights returns false, and an AuthPrompt wrapping a
    // LiveRestart is not unwrapped here.
    return this is PlaybackTypeWithData.LiveRestart ||
        this is PlaybackTypeWithData.LiveEdge.LiveEdgeWithRestartRights
}

/**
 * Unwraps a resume upsell prompt to the playback it leads to
 */
fun PlaybackTypeWithData.unwrapForPlayback(): PlaybackTypeWithData = when (this) {
    is PlaybackTypeWithData.ResumeUpsellPrompt -> targetPlayback.unwrapForPlayback()
    else -> this
}
