/*
 * Wraps the Facebook SDK login flow and passes its events to one FacebookListener, using a
 * do-nothing listener when none is given. Construction creates a callback manager, starts the
 * token and profile trackers and, if a token exists, refreshes it asynchronously. The refresh
 * result either reports the token and its declined permissions or logs the user out. logIn starts
 * an SDK login and registers the callback, and the host screen must forward onActivityResult so
 * the callback manager can deliver the login result.
 */
package com.privoza.delta.authentication.facebook;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.privoza.delta.authentication.facebook.listener.FacebookListener;
import com.privoza.delta.authentication.facebook.listener.FacebookListenerWrapper;
import com.privoza.delta.authentication.facebook.permission.FacebookPermissionHelper;
import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Collection;

import timber.log.Timber;

public class FacebookLoginManager {

    private static final String TAG = FacebookLoginManager.class.getSimpleName();

    private FacebookListener facebookListener = new FacebookListenerWrapper();

    /**
     * Forwards each SDK login outcome to whatever listener the facebookListener field holds at
     * that moment, so a listener replaced by tearDown takes effect at once.
     */
    private FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            facebookListener.onSuccess(loginResult);
        }

        @Override
        public void onCancel() {
            facebookListener.onCancel();
        }

        @Override
        public void onError(FacebookException error) {
            facebookListener.onError(error);
        }
    };

    private Profile currentProfile;

    private AccessToken currentAccessToken;

    private AccessTokenTracker accessTokenTracker;

    private ProfileTracker profileTracker;

    private CallbackManager callbackManager;

    /**
     * Instances come only from newInstance. A null listener becomes a no-op wrapper, so later
     * calls never need null checks.
     */
    private FacebookLoginManager(@Nullable FacebookListener facebookListener) {
        if (facebookListener != null) {
            this.facebookListener = facebookListener;
        } else {
            this.facebookListener = new FacebookListenerWrapper();
        }
        callbackManager = CallbackManager.Factory.create();
        startTracking();
        refreshAccessToken();
    }

    public static FacebookLoginManager newInstance(FacebookListener facebookListener) {
        return new FacebookLoginManager(facebookListener);
    }

    /**
     * Any type other than LOGIN_PUBLISH_PERMISSION, including an int outside FacebookLoginType,
     * falls through to a read-permission login. The callback is registered after the login
     * request, and each call registers it again on the same callback manager.
     */
    public void logIn(Fragment fragment, Collection<String> params, @FacebookLoginType int type) {
        switch (type) {
            case FacebookLoginType.LOGIN_PUBLISH_PERMISSION:
                LoginManager.getInstance().logInWithPublishPermissions(fragment, params);
                break;
            default:
                LoginManager.getInstance().logInWithReadPermissions(fragment, params);
        }
        registerCallback();
    }

    /**
     * Clears the cached token and profile before notifying, so a listener that calls isLoggedIn
     * inside onLogOut sees false.
     */
    public void logout() {
        LoginManager.getInstance().logOut();
        currentAccessToken = null;
        currentProfile = null;
        facebookListener.onLogOut();
    }

    /**
     * Checks only the cached token, which the tracker and checkFacebookUserToken keep in step with
     * the SDK.
     */
    public boolean isLoggedIn() {
        return currentAccessToken != null;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Stops both trackers and unregisters the SDK callback, then clears the cached state and
     * installs a no-op listener so that late SDK events are ignored.
     */
    public void tearDown() {
        stopTracking();
        unregisterCallback();
        currentAccessToken = null;
        currentProfile = null;
        accessTokenTracker = null;
        profileTracker = null;
        facebookListener = new FacebookListenerWrapper();
        facebookCallback = null;
    }

    private void registerCallback() {
        LoginManager.getInstance().registerCallback(callbackManager, facebookCallback);
    }

    private void unregisterCallback() {
        LoginManager.getInstance().unregisterCallback(callbackManager);
    }

    private void stopTracking() {
        if (accessTokenTracker != null) {
            accessTokenTracker.stopTracking();
        }
        if (profileTracker != null) {
            profileTracker.stopTracking();
        }
    }

    /**
     * Reloads the token from the SDK. If there is none, it takes the logout path, which fires
     * onLogOut. Otherwise it reports the token and then the declined permissions, in that order.
     */
    private void checkFacebookUserToken() {
        currentAccessToken = AccessToken.getCurrentAccessToken();

        if (!isLoggedIn()) {
            logout();
        } else {
            facebookListener.onRefreshTokenSuccess(currentAccessToken);
            facebookListener.onMissingPermission(FacebookPermissionHelper.getDeclinedPermissions(currentAccessToken));
        }
    }

    /**
     * Returns with no callbacks when there is no token, so a first launch fires no listener events
     * from the constructor. A refresh that yields a null token is treated as a logout. A failed
     * refresh goes to onError and leaves the cached token unchanged.
     */
    public void refreshAccessToken() {
        if (AccessToken.getCurrentAccessToken() == null) {
            Timber.i("There is no current Facebook AccessToken to refresh. Exiting Early.");
            return;
        }
        AccessToken.refreshCurrentAccessTokenAsync(new AccessToken.AccessTokenRefreshCallback() {
            @Override
            public void OnTokenRefreshed(AccessToken accessToken) {
                Log.d(TAG, "AccessToken refresh success!");
                if (accessToken != null) {
                    checkFacebookUserToken();
                } else {
                    logout();
                }
            }

            @Override
            public void OnTokenRefreshFailed(FacebookException e) {
                Log.d(TAG, "AccessToken refresh fail!");
                facebookListener.onError(e);
            }
        });
    }


    /**
     * Each tracker stores the new value in the cached field before notifying the listener, so the
     * listener already sees the updated state.
     */
    private void startTracking() {
        accessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldCurrentAccessToken, AccessToken currentAccessToken) {
                FacebookLoginManager.this.currentAccessToken = currentAccessToken;
                facebookListener.onCurrentAccessTokenChanged(oldCurrentAccessToken, FacebookLoginManager.this.currentAccessToken);
            }
        };
        profileTracker = new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                FacebookLoginManager.this.currentProfile = currentProfile;
                facebookListener.onCurrentProfileChanged(oldProfile, FacebookLoginManager.this.currentProfile);
            }
        };
    }
}
