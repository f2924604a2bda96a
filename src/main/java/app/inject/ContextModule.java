/*
 * Hands out a SessionController obtained from the companion's getOrCreateInstance, passing the
 * Context through.
 */
package app.inject;

import android.content.Context;

import app.session.SessionController;

public class ContextModule {

    public SessionController provideSessionController(Context context) {
        return SessionController.Companion.getOrCreateInstance(context);
    }

}
