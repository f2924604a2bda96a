/*
 * Declares a count accessor plus begin and end hooks for implementers.
 */
package app.home.collection2;

public interface DaiCallback {

    public int getCount();

    public void onBegin();

    public void onEnd();

}
