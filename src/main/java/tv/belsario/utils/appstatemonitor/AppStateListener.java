package tv.belsario.utils.appstatemonitor;

/**
 * Told when the app comes to the foreground or goes to the background.
 */
public interface AppStateListener {

    void onForeground();

    void onBackground();
}
