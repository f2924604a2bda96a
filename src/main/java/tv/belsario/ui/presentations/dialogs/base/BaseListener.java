package tv.belsario.ui.presentations.dialogs.base;

/**
 * Common type of the listeners a dialog view reports to (OverlayListener, ConfirmListener).
 */
public interface BaseListener {
}
