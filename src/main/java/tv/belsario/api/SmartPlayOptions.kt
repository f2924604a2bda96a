package tv.belsario.api

/**
 * Options for handling Smart Play cards
 */
class SmartPlayOptions {

    /**
     * Visibility follows configuration unless the app overrides it.
     */
    @JvmField
    var smartPlayCardVisibility = SmartPlayCardVisibility.SmartPlayCardVisibilityShowHideBasedOnConfiguration
    @JvmField
    var isFromSmartNotification = false
}
