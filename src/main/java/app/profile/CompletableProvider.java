/*
 * Supplies a Completable to callers that depend only on this accessor.
 */
package app.profile;

import io.reactivex.Completable;

public interface CompletableProvider {

    Completable getCompletable();
}
