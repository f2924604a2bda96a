package tv.belsario.ui.cards;

/**
 * The informational cards whose showing CardDismissTracker records; ANY stands for the latest card
 * of any kind.
 */
public enum CardEvent {
    ANY,
    CAST_INTRODUCTION,
    SMART_INSTALL,
    FINDING_DEVICE,
    DEVICE_SELECTION,
    PAIRING,
    MANUAL_APP_INSTALL,
    GUIDED_APP_INSTALL,
    APP_INSTALL,
    DEVICE_STATUS,
    PLAYER,
    UNEXTENDED_PLAYER
}
