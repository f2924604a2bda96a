// Stand-in for the Belsario casting SDK's event handler interface (tv.belsario.api.session), part
// of the SDK's core, which is not in the tree and not served. Written from the tree's
// BelsarioEventManager, which hands each event it dispatches to the handlers registered for its
// name.
package tv.belsario.api.session;

public interface BelsarioEventHandler {

    void onEvent(BelsarioEvent event);
}
