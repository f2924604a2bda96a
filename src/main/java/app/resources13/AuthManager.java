/*
 * Declares the authentication contract: session and token access, provider login and logout flows,
 * resource-level authorization and preauthorization state. It also includes a static helper that
 * fills in doAcdcAuth's default arguments for callers that omit them.
 */
package app.resources13;

import com.privoza.delta.acdcauth.authentication.network.model.ProviderCollection;
import com.privoza.delta.authentication.decorator.MvpdProvider;
import com.privoza.delta.common.jwt.JwtAccessToken;

import java.util.List;

import acdc.AdobeUserMetaData;
import entitlements.EntitlementManager;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import kotlinx.coroutines.flow.Flow;

/**
 * Most results are wrapped in Observable, Single, Completable and Flow; their behaviour is defined by those types.
 */
public interface AuthManager {

    Observable doAcdcAuth(boolean mainHubResource, String resourceId);

    String getRequestorId();

    Observable<ProviderCollection> getLoginResult();

    void setPreauthRequired(boolean required);

    String getProviderId();

    // Applies the Kotlin default arguments (mainHubResource = true, resourceId = null) selected by the bit mask
    static Observable doAcdcAuth$default(AuthManager authManager, boolean mainHubResource, String resourceId, int defaultsMask, Object marker) {
        // Any non-null trailing marker is rejected before the mask is read.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: doAcdcAuth");
        }
        // Bit 1 restores the default for the first argument and bit 2 for the second. For example,
        // a mask of 3 calls doAcdcAuth(true, null); a mask of 2 keeps the caller's flag but passes
        // a null resourceId; a mask of 0 forwards both arguments unchanged.
        if ((defaultsMask & 1) != 0) {
            mainHubResource = true;
        }
        if ((defaultsMask & 2) != 0) {
            resourceId = null;
        }
        return authManager.doAcdcAuth(mainHubResource, resourceId);
    }

    Completable getTokenRequest();

    AdobeUserMetaData getDeviceRegistration();

    boolean isSessionValid();

    JwtAccessToken getAccessToken();

    void setSignedIn(boolean signedIn);

    MvpdProvider getAuthDecorator();

    Observable getAuthenticationStatus(boolean force);

    String getUserId();

    Observable getAuthToken();

    Observable getResourceLogin(String resourceId);

    boolean isPreauthorized();

    void resetAuthState();

    Flow getAuthResource();

    Observable getAuthResult();

    boolean isAuthenticated();

    Single getMvpdRequestStatus();

    Single getSignOutResult();

    void clearState();

    Single getLogoutResult();

    boolean isInitialized();

    Single getAuthenticationTask();

    Single getSessionRegistration();

    void refreshSession();

    String getSessionToken();

    EntitlementManager getAuthDataStore();

    Single getFeaturedProviders(List providerIds);

    void logOut();

    /**
     * Takes the same flag and resource id pair that doAcdcAuth takes.
     */
    void updateResource(boolean mainHubResource, String resourceId);
}
