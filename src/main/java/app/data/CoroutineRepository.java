/*
 * Declares fetching and refreshing profiles as continuation-passing calls that return Object.
 */
package app.data;

import kotlin.coroutines.Continuation;

public interface CoroutineRepository {
    public Object fetchProfiles(Continuation cn);

    public Object refreshProfiles(Continuation cn);
}
