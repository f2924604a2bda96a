/*
 * Lists the cast bar display states; each label repeats its constant name.
 */
package tv.belsario.ui.castbar2

enum class CastBarState(val label: String) {
    NO_DEVICE_AVAILABLE("NO_DEVICE_AVAILABLE"),
    NOT_CONNECTED("NOT_CONNECTED"),
    CONNECTED("CONNECTED"),
    CONNECTING("CONNECTING"),
    PLAYING("PLAYING");
}
