package app.mpf.di;

/**
 * A screen's injection component; a Factory hands out the component for its screen.
 */
public interface ScreenComponent {
    interface Factory {
        ScreenComponent createComponent();
    }
}
