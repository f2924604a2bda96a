/*
 * Measures milliseconds between start and stop using the wall clock.
 */
package app.metrics4;

public class Stopwatch {
    /**
     * Null until start is called, which both getElapsed and stop treat as not started.
     */
    private Stopwatch.State state;
    private long startTime;
    private long stopTime;

    public Stopwatch() {
    }

    public long getElapsed() {
        return this.state == Stopwatch.State.STARTED ? System.currentTimeMillis() - this.startTime : 0L;
    }

    public void start() {
        this.state = Stopwatch.State.STARTED;
        this.startTime = System.currentTimeMillis();
    }

    /**
     * Returns the elapsed time once: starting at 1000 and stopping at 1250 gives 250. A second
     * stop, or a stop without start, returns -1.
     */
    public long stop() {
        this.stopTime = System.currentTimeMillis();
        if (this.state == Stopwatch.State.STARTED) {
            this.state = Stopwatch.State.STOPPED;
            return this.stopTime - this.startTime;
        } else {
            return -1L;
        }
    }

    private static enum State {
        STOPPED,
        STARTED;

        private State() {
        }
    }
}
