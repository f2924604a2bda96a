/*
 * Enabled carries a parameter name and debug string; Disabled carries nothing.
 */
package com.privoza.delta.videoplayer.playback.preplay.repository

public sealed class AdDebugData {
    public data class Enabled(val parameterName: String, val adDebugString: String) : AdDebugData()
    public object Disabled : AdDebugData()
}
