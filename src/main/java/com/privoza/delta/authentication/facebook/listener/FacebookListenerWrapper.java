package com.privoza.delta.authentication.facebook.listener;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginResult;

import java.util.Collection;

/**
 * A wrapper class which implements {@link FacebookListener} and ignores all the callback.
 */
public class FacebookListenerWrapper implements FacebookListener {
    /**
     * Every method here is empty, so subclasses override only the callbacks they need.
     * FacebookLoginManager also falls back to this class for a null listener and after teardown.
     */
    @Override
    public void onSuccess(LoginResult loginResult) {
        // Nothing to do
    }

    @Override
    public void onCancel() {
        // Nothing to do
    }

    @Override
    public void onError(FacebookException error) {
        // Nothing to do
    }

    @Override
    public void onMissingPermission(Collection<String> permissions) {
        // Nothing to do
    }

    @Override
    public void onLogOut() {
        // Nothing to do
    }

    @Override
    public void onRefreshTokenSuccess(AccessToken accessToken) {
        // Nothing to do
    }

    @Override
    public void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
        // Nothing to do
    }

    @Override
    public void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
        // Nothing to do
    }
}
