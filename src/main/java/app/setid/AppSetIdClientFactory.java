/*
 * Returns a new AppSetIdClient for the Context, exposed only as AppSetIdTaskSource.
 */
package app.setid;

import android.content.Context;

import client.AppSetIdClient;

public abstract class AppSetIdClientFactory {
    public static AppSetIdTaskSource create(Context context) {
        return new AppSetIdClient(context);
    }
}
