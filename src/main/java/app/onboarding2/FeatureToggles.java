/*
 * Declares Single observers for remember-me, auto-play, dark mode and visibility, direct getters
 * for the last three, and setters for remember-me and visibility.
 */
package app.onboarding2;

import io.reactivex.Single;

public interface FeatureToggles {

    Single observeRememberMe();
    void setRememberMe(boolean isChecked);
    Single observeAutoPlay();
    boolean isAutoPlay();
    Single observeDarkMode();
    boolean isDarkMode();
    Single observeVisibility(boolean isVisible);
    void setVisibility(boolean isChecked);
    boolean isVisible();
}
