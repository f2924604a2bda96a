// Stand-in for the Belsario casting SDK's screen type (tv.belsario.api), which is not in the tree
// and not served. Written from the program's callers, which only pass it on: the kind of cast screen
// a stream is asked for. No cast device is ever found here, so no screen type is ever given.
package tv.belsario.api;

public enum ScreenType {
}
