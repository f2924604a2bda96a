package com.privoza.delta.modeladaptation.epg.model

/**
 * Result of a program span calculation: valid, invalid, or over-estimated, the last also recording
 * whether the program lies inside the EPG window.
 */
sealed class CalculatedProgramSpanState {
    class OverEstimatedProgramSpanState(val isProgramInEpgWindow: Boolean) : CalculatedProgramSpanState()
    object ValidProgramSpanState : CalculatedProgramSpanState()
    object InvalidProgramSpanState : CalculatedProgramSpanState()
}
