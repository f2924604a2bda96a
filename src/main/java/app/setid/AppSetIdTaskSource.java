/*
 * Declares one method that hands back a Task to callers.
 */
package app.setid;

import com.google.android.gms.tasks.Task;

public interface AppSetIdTaskSource {
    Task getTask();
}
