package app.telemetry2;

/**
 * Type of user interaction.
 */
public enum InteractionType {
    TAP,
    SCROLL,
    SWIPE,
    CLICK,
    BACK,
    CUSTOM
}
