/*
 * Minimal unit of work whose single execute method carries out the task.
 */
package app.task;

public interface Task2 {
    void execute();
}
