// Stand-in for the Belsario casting SDK's authentication adapter (tv.belsario.api), part of the
// SDK's core, which is not in the tree and not served: casting reaches devices and is not rebuilt
// here. Written from the tree's callers: the app tells the SDK the user's authentication status;
// null means none is known.
package tv.belsario.api;

public interface IAuthenticationAdapter {

    Object getUserAuthenticationStatus();
}
