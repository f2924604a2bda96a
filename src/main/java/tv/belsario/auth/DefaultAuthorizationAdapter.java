/*
 * Decides playback permission by asking the singleton BelsarioContext's authentication adapter for
 * the user's authentication status on each call.
 */
package tv.belsario.auth;

import tv.belsario.api.IAuthorizationAdapter;
import tv.belsario.api.BelsarioContext;

/**
 * Authorizes playback whenever a user authentication status is available.
 */
public class DefaultAuthorizationAdapter implements IAuthorizationAdapter {
    @Override
    public boolean isUserAuthorizedToPlay(Object video) {
        // Any non-null status returns true, whatever its value; only null denies.
        if (BelsarioContext.getInstance().getAuthenticationAdapter().getUserAuthenticationStatus() == null) {
            return false;
        } else {
            return true;
        }
    }
}
