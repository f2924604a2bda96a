package app.inject;

import app.di.FieldInjector;
import app.session.SessionController;

/**
 * Writes the package-private field of NetworkComponents during injection.
 */
public abstract class NetworkComponentsInjector implements FieldInjector {
    public static void setSessionController(NetworkComponents target, SessionController value) {
        target.sessionController = value;
    }

}
