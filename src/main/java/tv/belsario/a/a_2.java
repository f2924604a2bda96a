package tv.belsario.a;

import tv.belsario.api.IAuthorizationAdapter;
import tv.belsario.api.BelsarioContext;

/**
 * Authorizes playback whenever a user authentication status is available.
 */
public class a_2 implements IAuthorizationAdapter {
    @Override
    public boolean isUserAuthorizedToPlay(Object video) {
        // Only a null status denies playback; any non-null status, whatever its value, authorizes
        // it, and the video argument is ignored.
        if (BelsarioContext.getInstance().c().getUserAuthenticationStatus() == null) {
            return false;
        } else {
            return true;
        }
    }
}
