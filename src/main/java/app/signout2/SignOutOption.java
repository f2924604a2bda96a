/*
 * Lists two sign-out choices, SIGN_OUT_SELECTED and SIGN_OUT_ALL_DEVICES, with no data attached.
 */
package app.signout2;

public enum SignOutOption {
    SIGN_OUT_SELECTED,
    SIGN_OUT_ALL_DEVICES
}
