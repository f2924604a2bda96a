package haptics

/**
 * Performs haptic feedback of a type given by its platform value (see HapticUtils.HapticConstants).
 */
internal interface HapticPerformer {
    fun performHaptic(type: Int)
}
