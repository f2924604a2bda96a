package app.executor;

import java.util.List;

/**
 * A {@link Runnable} carrying an identifier and a list of dependencies.
 */
public interface IdentifiedRunnable extends Runnable {

    /**
     * Method to recover the object that identifies the current instance of the task.
     *
     * @return an {@link Object} identifier.
     */
    Object getIdentifier();

    /**
     * Method to recover the dependencies for this instance.
     *
     * @return a {@link List} of {@link Object} dependencies.
     */
    List getDependencies();

}
