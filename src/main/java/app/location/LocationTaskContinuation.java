/*
 * Copies a finished task's outcome into a TaskCompletionSource, casting a successful result to
 * Location. The try setters return false rather than throwing when the source is already complete,
 * so a source finished elsewhere, for example by cancellation, is left as it is.
 */
package app.location;

import android.location.Location;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Forwards the outcome of a location task to a {@link TaskCompletionSource}.
 */
public final class LocationTaskContinuation implements Continuation{

    public final TaskCompletionSource taskSource;

    public LocationTaskContinuation(TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    public final Object then(Task task) {
        TaskCompletionSource taskSource = this.taskSource;
        com.google.android.gms.common.api.a_2 api = FusedLocationClient.API;
        if (task.isSuccessful()) {
            taskSource.trySetResult((Location) task.getResult());
        } else {
            Exception exception = task.getException();
            taskSource.trySetException(exception);
        }
        return null;
    }
}
