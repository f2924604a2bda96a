// Stand-in for the Belsario casting SDK's session state model (tv.belsario.devices.state.session),
// part of the SDK's core, which is not in the tree and not served: casting reaches devices and is
// not rebuilt here. Written from the tree's BelsarioContext, which only makes it at init. No cast
// session ever starts here, so it holds no state.
package tv.belsario.devices.state.session;

public class SessionStateModel {

    private static SessionStateModel instance;

    private SessionStateModel() {
    }

    public static synchronized SessionStateModel getInstance() {
        if (instance == null) {
            instance = new SessionStateModel();
        }
        return instance;
    }
}
