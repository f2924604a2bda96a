package com.privoza.delta.facebook;

import com.privoza.delta.authentication.facebook.model.FacebookData;
import com.privoza.delta.network.ProfileManager;
import com.facebook.AccessToken;

/**
 * This class will be used in any case you do not want to implement unnecessary method of {@link FacebookManagerListener}.
 */
public class FacebookManagerListenerWrapper implements FacebookManagerListener {

    @Override
    public void onLoginSuccess(ProfileManager profileManager) {
    }

    @Override
    public void onFacebookLoginSuccess(AccessToken accessToken) {
    }

    @Override
    public void onProfileNotLinked(String token, FacebookData facebookData) {
    }

    @Override
    public void onLogOut() {
    }

    @Override
    public void onRefreshToken(AccessToken newToken) {
    }
}
