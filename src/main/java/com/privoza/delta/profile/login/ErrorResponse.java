package com.privoza.delta.profile.login;

/**
 * Base of the profile service's Gson response models; BookmarkResponse extends it. No caller reads
 * an error field from it, so it declares none.
 */
public class ErrorResponse {
}
