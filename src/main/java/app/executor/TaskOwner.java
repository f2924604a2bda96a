package app.executor;

/**
 * The owner a task is created for. AbstractDependantTask accepts one but keeps no reference to it.
 */
public interface TaskOwner {
}
