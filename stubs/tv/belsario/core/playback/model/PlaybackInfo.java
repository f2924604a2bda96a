// Stand-in for the Belsario casting SDK's playback model (tv.belsario.core.playback.model), part of
// the SDK's core, which is not in the tree and not served: casting reaches devices and is not
// rebuilt here. Written from the tree's list and overlay contracts, which only pass it from a
// presenter to the view that shows it and read none of its members, so it has none.
package tv.belsario.core.playback.model;

public class PlaybackInfo {
}
