/*
 * Single-method hook for a notification with no payload.
 */
package app.startup6;

public abstract interface Notifier {
	abstract void onNotify();
}
