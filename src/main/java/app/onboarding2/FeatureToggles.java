package app.onboarding2;

import lv0.v_2;

/**
 * Onboarding settings; each observe method returns a stream paired with a getter or setter.
 */
public interface FeatureToggles {

    v_2 observeRememberMe();
    void setRememberMe(boolean isChecked);
    v_2 observeAutoPlay();
    boolean isAutoPlay();
    v_2 observeDarkMode();
    boolean isDarkMode();
    /**
     * This observer takes a boolean argument, unlike the other observers.
     */
    v_2 observeVisibility(boolean isVisible);
    void setVisibility(boolean isChecked);
    boolean isVisible();
}
