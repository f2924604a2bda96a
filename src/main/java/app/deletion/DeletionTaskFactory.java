/*
 * A dependency-injection factory that builds a new DeletionTask on each get() call from three
 * providers, which supply the context, the authority string and the event store.
 */
package app.deletion;

import android.content.Context;

import app.backplane.store.DownloadEventStore;
import dagger.internal.Factory;
import javax.inject.Provider;

final public class DeletionTaskFactory implements Factory {

    private final Provider contextProvider;

    private final Provider authorityProvider;

    private final Provider listenerProvider;

    public DeletionTaskFactory(Provider contextProvider, Provider authorityProvider, Provider listenerProvider) {
        this.contextProvider = contextProvider;
        this.authorityProvider = authorityProvider;
        this.listenerProvider = listenerProvider;
    }


    public static DeletionTaskFactory create(Provider contextProvider, Provider authorityProvider, Provider listenerProvider) {
        return new DeletionTaskFactory(contextProvider, authorityProvider, listenerProvider);
    }

    public static DeletionTask createTask(Context context, String authority, DownloadEventStore listener) {
        return new DeletionTask(context, authority, listener);
    }

    /**
     * The untyped provider values are cast, so a provider that supplies the wrong type fails with
     * a ClassCastException here.
     */
    @Override
    public DeletionTask get() {
        return createTask((Context) contextProvider.get(), (String) authorityProvider.get(), (DownloadEventStore) listenerProvider.get());
    }
}
