/*
 * No-op Listener: onEvent accepts any event and does nothing with it.
 */
package app.listeners;

public class DefaultListener implements Listener {

    @Override
    public void onEvent(com.optimizely.ab.a_2 event) {

    }
}
