package app.http.range;

/**
 * Class used to guard inactive SDK features.
 */
public abstract class DisabledFeatures {

    /**
     * Used to guard features that are not enabled in the SDK.
     * @return True if the feature is enabled. Always false.
     */
    public static boolean isEnabled() {
        // Constant false, so every branch guarded by this check is never taken.
        return false;
    }

}
