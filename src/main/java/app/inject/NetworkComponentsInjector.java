/*
 * Writes the package-private controller field of NetworkComponents, with an inject-named alias
 * that forwards to the setter; neither method checks for null.
 */
package app.inject;

import dagger.MembersInjector;
import app.session.SessionController;

public abstract class NetworkComponentsInjector implements MembersInjector {
    public static void setSessionController(NetworkComponents target, SessionController value) {
        target.sessionController = value;
    }

    // ProvidersModule calls the setter under this name.
    public static void injectSessionController(NetworkComponents target, SessionController value) {
        setSessionController(target, value);
    }

}
