package app.resources13;

import com.privoza.delta.authentication.decorator.MvpdProvider;
import com.privoza.delta.common.jwt.JwtAccessToken;

import java.util.List;

import acdc.AdobeUserMetaData;
import entitlements.EntitlementManager;
import lv0.b_2;
import lv0.m_2;
import lv0.v_2;
import tz0.g_2;

/**
 * Most results are wrapped in m_2, v_2, b_2 and g_2; their behaviour is defined by those types.
 */
public interface AuthManager {

    m_2 doAcdcAuth(boolean mainHubResource, String resourceId);

    String getRequestorId();

    m_2 getLoginResult();

    void setPreauthRequired(boolean required);

    String getProviderId();

    // Applies the Kotlin default arguments (mainHubResource = true, resourceId = null) selected by the bit mask
    static m_2 doAcdcAuth$default(AuthManager authManager, boolean mainHubResource, String resourceId, int defaultsMask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: doAcdcAuth");
        }
        // Each set bit in the mask picks a default for one parameter: bit 1 sets mainHubResource
        // to true, and bit 2 sets resourceId to null. For example, a mask of 3 calls
        // doAcdcAuth(true, null).
        if ((defaultsMask & 1) != 0) {
            mainHubResource = true;
        }
        if ((defaultsMask & 2) != 0) {
            resourceId = null;
        }
        return authManager.doAcdcAuth(mainHubResource, resourceId);
    }

    v_2 fetchToken();

    AdobeUserMetaData getDeviceRegistration();

    boolean isSessionValid();

    JwtAccessToken getAccessToken();

    void setSignedIn(boolean signedIn);

    MvpdProvider getAuthDecorator();

    v_2 getAuthenticationStatus();

    String getUserId();

    m_2 getAuthToken();

    m_2 getResourceLogin(String resourceId);

    boolean isPreauthorized();

    void resetAuthState();

    g_2 getAuthResource();

    m_2 getAuthResult();

    boolean isAuthenticated();

    v_2 getMvpdRequestStatus();

    b_2 getSignOutResult();

    void clearState();

    v_2 getLogoutResult();

    boolean isInitialized();

    m_2 getAuthenticationTask(boolean mainHubResource);

    v_2 getSessionRegistration();

    void refreshSession();

    String getSessionToken();

    EntitlementManager getAuthDataStore();

    v_2 getFeaturedProviders(List providerIds);

    void logOut();

    void updateResource(boolean mainHubResource, String resourceId);
}
