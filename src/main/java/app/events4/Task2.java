/*
 * A single action with no arguments and no result, started through run.
 */
package app.events4;

public interface Task2 {
    void run();
}
