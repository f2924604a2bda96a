package com.privoza.delta.authentication.facebook;

import androidx.annotation.IntDef;

/**
 * Authentication mechanism for requesting permissions from the user.
 */

@IntDef({FacebookLoginType.LOGIN_READ_PERMISSION, FacebookLoginType.LOGIN_PUBLISH_PERMISSION})
public @interface FacebookLoginType {
    /**
     * Corresponds to {@link com.facebook.login.LoginManager#logInWithReadPermissions}
     */
    int LOGIN_READ_PERMISSION = 0;
    /**
     * Corresponds to {@link com.facebook.login.LoginManager#logInWithPublishPermissions}
     */
    int LOGIN_PUBLISH_PERMISSION = 1;
}
