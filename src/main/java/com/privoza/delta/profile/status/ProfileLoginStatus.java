/*
 * Holds the integer status codes for profile login and account outcomes as constants of an
 * annotation type.
 */
package com.privoza.delta.profile.status;

public @interface ProfileLoginStatus {
    int STATUS_EMAIL_EXISTS = 200;
    int STATUS_EMAIL_DOES_NOT_EXIST = 404;
    int STATUS_EMAIL_EXISTS_NOT_LINKED = 202;
    /**
     * Equals STATUS_EMAIL_DOES_NOT_EXIST (404), so a comparison against either constant matches
     * both.
     */
    int STATUS_EMAIL_EXISTS_NOT_GOOGLE_LINKED = 404;
    int STATUS_FACEBOOK_USER_ALREADY_EXISTS = 409;
    int STATUS_RESET_PASSWORD_LIMIT = 400;
    int STATUS_REQUEST_FAILED = 421;
    int STATUS_EMAIL_NOT_ALLOWED = 412;
    int STATUS_PERMISSION_NOT_GRANTED_OR_REMOVED = 403;
}
