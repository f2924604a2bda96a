package app.braze2

import com.braze.models.FeatureFlag

/**
 * Message logged when a [FeatureFlag] could not be stored.
 */
class FeatureFlagStorageErrorMessage(private val flag: FeatureFlag) : () -> String {
    override fun invoke(): String {
        // The flag is rendered through its toString when the message is built.
        return "Error storing Feature Flag: $flag."
    }
}
