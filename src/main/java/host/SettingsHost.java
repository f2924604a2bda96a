package host;

/**
 * Implemented by the activity that hosts the settings screens; they hand sign-in over to it,
 * passing the source screen for tracking.
 */
public interface SettingsHost {
    void startSignIn(String source);
}
