/*
 * Declares the account and session operations, each returning an RxJava Completable or Single. It
 * also adds one static helper that fills in signUp's optional trailing arguments from a bit mask
 * before delegating to the instance method. A shared Holder singleton is exposed through DEFAULT.
 */
package app.account;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

import social.FacebookToken;

/** Contract for managing authentication and user accounts. */
public interface AuthService {

    Completable signIn(String email, String password);

    Completable logout();

    Single getSessionState();

    Single refresh();

    Completable signUp(
            String email,
            String password,
            String firstName,
            String lastName,
            String phoneNumber,
            String referralCode
    );

    /** Applies signUp's default arguments: mask bits 0x10 and 0x20 replace the last two with null. */
    static Completable signUp$default(
            AuthService service,
            String email,
            String password,
            String firstName,
            String lastName,
            String phoneNumber,
            String referralCode,
            int mask,
            Object superCall
    ) {
        // A non-null superCall always ends in UnsupportedOperationException before signUp is
        // reached.
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: signUp");
        }
        // Only bits 0x10 and 0x20 are tested, so other bits have no effect here. For example, mask
        // 0x10 passes null for phoneNumber but keeps referralCode, while 0x30 nulls both.
        return service.signUp(email, password, firstName, lastName,
                (mask & 0x10) != 0 ? null : phoneNumber,
                (mask & 0x20) != 0 ? null : referralCode);
    }

    boolean isGuest();

    boolean isSignedIn();

    Single forgotPassword(String email);

    Single getCancelState();

    Single getLogoutState();

    Single getSignInState();

    Single getSignUpState();

    Completable updateSubscriptions(List planIds, List addOnIds);

    Completable login(String token);

    Single socialLogin(FacebookToken token);

    Single verify(FacebookSignInData data);

    public static final Holder DEFAULT = Holder.INSTANCE;

    /**
     * Holder has a private constructor, so INSTANCE is its only instance and DEFAULT always points
     * at it.
     */
    final class Holder {
        static final Holder INSTANCE = new Holder();

        private Holder() {}
    }
}
