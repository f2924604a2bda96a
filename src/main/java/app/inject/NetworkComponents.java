/*
 * Holds one SessionController, which the SDK's dependency component injects during construction,
 * and returns it from both getSessionController and clock.
 */
package app.inject;

import app.session.SessionController;

import com.briridor.virtuososdk.utility.CommonUtil;

public class NetworkComponents {
    SessionController sessionController;

    public NetworkComponents() {
        CommonUtil.getDiComponent().injectNetworkComponents(this);
    }

    public SessionController getSessionController() {
        return sessionController;
    }

    // VirtuosoSegmentedFile reads the same controller as its clock.
    public SessionController clock() {
        return sessionController;
    }

}
