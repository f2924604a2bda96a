/*
 * Callbacks through which FacebookManager reports a Facebook sign-in, a completed profile login,
 * an unlinked profile and logout, plus a token-refresh hook.
 */
package com.privoza.delta.facebook;

import com.privoza.delta.authentication.facebook.model.FacebookData;
import com.privoza.delta.network.ProfileManager;
import com.facebook.AccessToken;

public interface FacebookManagerListener {

    void onLoginSuccess(ProfileManager profileManager);

    void onFacebookLoginSuccess(AccessToken accessToken);

    void onProfileNotLinked(String token, FacebookData facebookData);

    void onLogOut();

    void onRefreshToken(AccessToken newToken);
}
