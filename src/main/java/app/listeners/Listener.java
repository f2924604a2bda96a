/*
 * Callback contract with one method, onEvent, taking an a_2 event.
 */
package app.listeners;

public interface Listener {

    void onEvent(com.optimizely.ab.a_2 event);
}
