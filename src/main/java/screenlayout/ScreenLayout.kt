/*
 * A closed set of screen layout categories that callers can branch on.
 */
package screenlayout

sealed class ScreenLayout {
    object Phone : ScreenLayout()
    object TabletLandscape : ScreenLayout()
    object TabletPortrait : ScreenLayout()
    object LargeScreen : ScreenLayout()
}
