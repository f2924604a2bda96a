package com.privoza.delta.authentication.facebook.listener;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginResult;

import java.util.Collection;

/**
 * An interface that covers all the callback we need to handle for Login and Tracking Facebook functionalities.
 */
public interface FacebookListener {

    /**
     * Delivers the result of a login started through FacebookLoginManager.logIn.
     */
    void onSuccess(LoginResult loginResult);

    void onCancel();

    void onError(FacebookException error);

    /**
     * Called with the permissions the user declined.
     */
    void onMissingPermission(Collection<String> permissions);

    void onLogOut();

    /**
     * Called only when a refresh leaves a non-null current token, and always just before
     * onMissingPermission.
     */
    void onRefreshTokenSuccess(AccessToken accessToken);

    /**
     * Either token may be null, for example when the session ends.
     */
    void onCurrentAccessTokenChanged(AccessToken oldAccessToken,
                                     AccessToken currentAccessToken);

    void onCurrentProfileChanged(Profile oldProfile,
                                 Profile currentProfile);
}
