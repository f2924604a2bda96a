/*
 * Supplies the DownloadEventStore by fetching its companion's instance for the given Context.
 */
package app.inject;

import android.content.Context;

import app.backplane.store.DownloadEventStore;

public class ServicesModule {
    public DownloadEventStore provideKitchen(Context context) {
        return DownloadEventStore.Companion.getInstance(context);
    }
}
