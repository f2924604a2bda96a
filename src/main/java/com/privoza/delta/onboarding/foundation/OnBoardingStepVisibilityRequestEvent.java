package com.privoza.delta.onboarding.foundation;

/** Event used when requesting a change to the visibility of the onboarding steps. */
public class OnBoardingStepVisibilityRequestEvent {
    /**
     * Holds a View visibility constant such as View.VISIBLE or View.INVISIBLE; no range check is
     * made here.
     */
    private int visibility;

    public OnBoardingStepVisibilityRequestEvent(int visibility) {
        this.visibility = visibility;
    }

    public int getVisibility() {
        return visibility;
    }
}
