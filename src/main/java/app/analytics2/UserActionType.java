/*
 * Kinds of user action; the constant's name becomes the sent actionType property.
 */
package app.analytics2;

public enum UserActionType {
    AppLaunch, AppBackground, Tap, Swipe, DoubleTap
}
