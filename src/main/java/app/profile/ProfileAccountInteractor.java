/*
 * Declares the account operations of the profile layer: session refresh, login and logout,
 * one-time codes, password flows, profile updates, registration variants and account cancellation,
 * mostly returned as Rx Single values. Three static bridges let callers omit a trailing argument
 * by setting a bit in a mask. Each bridge rejects a super call object and then forwards to the
 * matching abstract method, with an empty string in place of the omitted value.
 */
package app.profile;

import app.analytics.model.GetXIdEventRequest;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import devices.NewBookmark;
import kotlin.coroutines.Continuation;

public interface ProfileAccountInteractor {

    // Default-argument bridge: bit 0x10 of mask replaces marketingOptIn with "".
    static Single registerWithProfile$default(ProfileAccountInteractor interactor, String email, String password,
            String foxId, String zipCode, String marketingOptIn, String mobileOptIn, int mask, Object superCall) {
        // Any non-null superCall is rejected before forwarding, so callers pass null.
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: register");
        }
        // With mask 0x10, marketingOptIn is sent as "". Mask 0, or any mask without that bit,
        // passes the given value. All other parameters are forwarded unchanged whatever the mask.
        return interactor.registerWithProfile(email, password, foxId, zipCode,
                (mask & 0x10) != 0 ? "" : marketingOptIn, mobileOptIn);
    }

    // Default-argument bridge: bit 8 of mask replaces lastName with "".
    static Single registerWithFacebookToken$default(ProfileAccountInteractor interactor, String token, String email,
            String firstName, String lastName, int mask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: registerWithFacebook");
        }
        // With mask 8, lastName becomes "". Mask 0x10 or 0 leaves it as given, since only bit 8 is
        // tested.
        return interactor.registerWithFacebookToken(token, email, firstName, (mask & 8) != 0 ? "" : lastName);
    }

    // Default-argument bridge: bit 0x10 of mask replaces lastName with "".
    static Single registerWithCode$default(ProfileAccountInteractor interactor, String email, String password,
            String code, String firstName, String lastName, int mask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: register");
        }
        return interactor.registerWithCode(email, password, code, firstName, (mask & 0x10) != 0 ? "" : lastName);
    }

    String getVersion();

    Observable getConfig();

    Single refreshSession();

    Single setMarketingOptIn(String userUuid, boolean optIn);

    Single logout();

    Single requestOtp(String username, String type);

    Single verifyOtp(String username, String code);

    Single forgotPassword(String username, String name);

    Single resetPassword(String username, String password, String code);

    Single signIn(String username, String password);

    Single changePassword(String oldPassword, String newPassword,
                                   String confirmPassword);

    Single checkUsername(String username, String source);

    void clearSession();

    Single login(String username, String password);

    Single updateProfile(NewBookmark user);

    Single registerWithProfile(String email, String password, String foxId,
                                        String zipCode, String marketingOptIn, String mobileOptIn);

    Single registerWithFacebookToken(String token, String email,
                                              String firstName, String lastName);

    Single registerWithCode(String email, String password,
                                     String code, String firstName, String lastName);

    /**
     * Follows the Kotlin suspend calling convention: the Continuation receives the result, and the
     * Object return is either that result or the coroutine-suspended marker.
     */
    Object refreshToken(Continuation continuation);

    Object submitRequest(GetXIdEventRequest source, Continuation continuation);

    Completable cancelAccount(String reason);
}
