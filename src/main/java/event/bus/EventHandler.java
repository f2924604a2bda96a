package event.bus;

import android.os.Looper;

/**
 * Check run against an event bus when it is accessed.
 */
public interface EventHandler {
    /**
     * Runs each time the bus is accessed; throwing here rejects that access.
     */
    void handle(EventBus bus);

    /**
     * Handler which does nothing.
     */
    EventHandler NO_OP = new EventHandler() {
        @Override
        public void handle(EventBus bus) {

        }
    };


    /**
     * Handler which ensures code is always being run from the main thread.
     * <p>
     * Throws an IllegalStateException if not.
     */
    EventHandler MAIN_THREAD_CHECK = new EventHandler() {
        @Override
        public void handle(EventBus bus) {
            // A thread without a looper gets null from myLooper, so it fails this check too.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Event bus " + bus + " " +
                        "accessed from non-main thread " + Looper.myLooper());
            }
        }
    };
}
