package com.privoza.delta.facebook;

import com.privoza.delta.authentication.facebook.model.FacebookData;

/**
 * This class will be used in any case you do not want to implement unnecessary method of {@link FacebookLoginApiErrorListener}.
 */
public class FacebookLoginApiErrorListenerWrapper implements FacebookLoginApiErrorListener {

    @Override
    public void onPermissionNotGrantedOrRemoved() {
    }

    @Override
    public void onEmailNotAllowed() {
    }

    @Override
    public void onFacebookUserAlreadyExisted() {
    }

    @Override
    public void onPasswordSetUpRequired(String token, FacebookData facebookData) {
    }

    @Override
    public void onLogInError(Throwable error) {
    }

    @Override
    public void onRequestFailed() {
    }
}
