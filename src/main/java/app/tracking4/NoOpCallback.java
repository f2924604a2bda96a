/*
 * A shared, do-nothing Tracker2: onComplete returns immediately, and the private constructor
 * leaves INSTANCE as the only instance.
 */
package app.tracking4;

public final class NoOpCallback implements Tracker2 {

    public static final NoOpCallback INSTANCE = new NoOpCallback();

    private NoOpCallback() {
    }

    @Override
    public void onComplete() {
        // No-op
    }
}
