package tv.belsario.ui.presentations.dialogs.base;

/**
 * Common type of the dialog views; L is the listener the view reports to.
 */
public interface BaseView<L extends BaseListener> {
}
