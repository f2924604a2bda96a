package app.profile;

import app.rx2.Completable;

/**
 * Supplies a Completable to code that is given this provider.
 */
public interface CompletableProvider {

    Completable getCompletable();
}
