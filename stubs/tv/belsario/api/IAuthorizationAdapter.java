// Stand-in for the Belsario casting SDK's authorization adapter (tv.belsario.api), part of the
// SDK's core, which is not in the tree and not served: casting reaches devices and is not rebuilt
// here. Written from the tree's callers: whether the user may play a video on a cast screen.
package tv.belsario.api;

public interface IAuthorizationAdapter {

    boolean isUserAuthorizedToPlay(Object video);
}
