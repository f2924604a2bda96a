package app.location;

import java.util.concurrent.Executor;

/**
 * Holds the one direct executor that DirectExecutors hands out: it runs each command at once, on
 * the calling thread.
 */
enum DirectExecutorHolder implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
