/*
 * Defines the session contract for the ACDC auth flow: synchronous reads of MVPD ids and the
 * current JWT access token, a token check, and asynchronous requests that each return an RxJava
 * Single.
 */
package app.auth4;

import com.privoza.delta.common.jwt.JwtAccessToken;

import io.reactivex.Single;

public interface AcdcAuthSession {

    String getDailyMvpdId();

    String getOneTimeMvpdId();

    boolean isTorleRioToken(JwtAccessToken token);

    JwtAccessToken getToken();

    Single retrieveAcdcAuthAccessToken(String authToken);


    /**
     * A set bit 1 in mask drops authToken and passes null instead, so mask 1 calls
     * retrieveAcdcAuthAccessToken(null). A non-null marker always throws.
     */
    static Single retrieveAcdcAuthAccessToken$default(AcdcAuthSession session, String authToken, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: retrieveAcdcAuthAccessToken");
        }
        return session.retrieveAcdcAuthAccessToken((mask & 1) != 0 ? null : authToken);
    }

    Single fetchMvpds();

    Single observeEntitlements(boolean flag);

    Single observeLogout();

    Single observeTorleRioToken(boolean flag);

    Single observeUserMetaData();

    Single retrieveAdobeRegCode(String value);
}
