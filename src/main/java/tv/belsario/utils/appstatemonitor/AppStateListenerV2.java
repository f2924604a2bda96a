package tv.belsario.utils.appstatemonitor;

/**
 * An AppStateListener that is also told when the app is paused and resumed.
 */
public interface AppStateListenerV2 extends AppStateListener {

    void onPause();

    void onResume();
}
