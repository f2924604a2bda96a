package screenlayout;

/**
 * Resolves which {@link ScreenLayout} the current screen uses.
 */
public interface ScreenLayoutProvider {
    ScreenLayout getScreenLayout();
}
