/*
 * Hands out the one shared Executor kept in DirectExecutorHolder.INSTANCE.
 */
package app.location;

import java.util.concurrent.Executor;

public abstract class DirectExecutors
{
    public static Executor directExecutor(){
        return DirectExecutorHolder.INSTANCE;
    }

}
