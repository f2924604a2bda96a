package tv.belsario.api;

public enum SmartPlayCardVisibility {
    // Show or hide the SmartPlay card based on configuration
    SmartPlayCardVisibilityShowHideBasedOnConfiguration,

    // Override the configured SmartPlay card visibility
    SmartPlayCardVisibilityForceShow,
    /**
     * Forces the card hidden regardless of configuration.
     */
    SmartPlayCardVisibilityForceHide
}
