/*
 * Callbacks that say why a Facebook login call failed: permission missing, email refused, account
 * exists, password setup needed, or other errors.
 */
package com.privoza.delta.facebook;

import com.privoza.delta.authentication.facebook.model.FacebookData;

public interface FacebookLoginApiErrorListener {

    void onPermissionNotGrantedOrRemoved();

    void onEmailNotAllowed();

    void onFacebookUserAlreadyExisted();

    void onPasswordSetUpRequired(String token, FacebookData facebookData);

    void onLogInError(Throwable error);

    void onRequestFailed();
}
