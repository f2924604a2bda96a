/*
 * Lists device categories, with OTHER covering anything outside the four named ones.
 */
package app.process;

public enum DeviceType {
    MOBILE,
    TABLET,
    TV,
    DESKTOP,
    OTHER
}
