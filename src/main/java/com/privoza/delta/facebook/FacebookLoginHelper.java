package com.privoza.delta.facebook;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.privoza.delta.authentication.facebook.model.FacebookData;
import com.privoza.delta.common.JsonParser;
import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.fragment.SocialProfileLinkFragment;
import com.privoza.delta.profile.login.ProfileLoginResponse;

import retrofit2.HttpException;

import timber.log.Timber;

/**
 * Maps Facebook login failures to listener callbacks and shows the profile-link screen.
 */
public class FacebookLoginHelper {

    /**
     * This method provide a unique solution to handle Facebook error when it try to login
     *
     * @param throwable                       an {@link Throwable} represents error thrown from API
     * @param token                           represents Facebook Token
     * @param facebookData                    represents Profile of Facebook user
     * @param facebookLoginApiErrorListener   will be notified via his callbacks in any case error occurs
     * @param jsonParser                      represents util to parse json between different layer
     */
    static void handleFacebookLoginErrors(@Nullable Throwable throwable, String token,
                                          FacebookData facebookData, @Nullable FacebookLoginApiErrorListener facebookLoginApiErrorListener,
                                          JsonParser jsonParser) {
        checkingFacebookLoginErrors(throwable, token, facebookData, facebookLoginApiErrorListener, jsonParser);
    }

    /**
     * There is two kinds of error needed to handle:
     * 1. The error of {@link retrofit2.HttpException} instance
     * 2. The generic error of {@link Throwable} or {@link Exception}
     */
    private static void checkingFacebookLoginErrors(@Nullable Throwable throwable, String token, FacebookData facebookData,
                                                    @Nullable FacebookLoginApiErrorListener facebookLoginApiErrorListener,
                                                    JsonParser jsonParser) {

        // When there is no error or no listener there is nothing to report, so null input is
        // ignored without a callback.
        if (throwable == null || facebookLoginApiErrorListener == null) {
            return;
        }

        // Only Retrofit HTTP errors carry a body with a status. All other throwables go straight
        // to onLogInError.
        if (!(throwable instanceof HttpException)) {
            facebookLoginApiErrorListener.onLogInError(throwable);
            return;
        }
        HttpException exception = (HttpException) throwable;

        try {
            // Parses the error body into a response. A null result or any exception during parsing
            // falls back to onLogInError with the original throwable.
            ProfileLoginResponse profileLoginResponse = ProfileLoginResponse.Companion.fromHttpException(exception, jsonParser);

            if (profileLoginResponse == null) {
                facebookLoginApiErrorListener.onLogInError(throwable);
                return;
            }

            // The status comes from the parsed body, not the HTTP code. Any status without a case
            // below ends in onLogInError.
            switch (profileLoginResponse.status()) {

                case 403: // PERMISSION NOT GRANTED OR REMOVED
                    facebookLoginApiErrorListener.onPermissionNotGrantedOrRemoved();
                    break;

                case 412: // EMAIL NOT ALLOWED
                    facebookLoginApiErrorListener.onEmailNotAllowed();

                    break;

                case 409: // USER HAVING FACEBOOK ALREADY EXIST
                    facebookLoginApiErrorListener.onFacebookUserAlreadyExisted();

                    break;

                // Only this case passes the token and profile on, so that password setup can go on
                // with the Facebook account.
                case 404: // PASSWORD SETUP REQUIRED
                    facebookLoginApiErrorListener.onPasswordSetUpRequired(token, facebookData);

                    break;

                case 421: // REQUEST FAILS
                    facebookLoginApiErrorListener.onRequestFailed();

                    break;

                default:
                    facebookLoginApiErrorListener.onLogInError(throwable);
            }
        } catch (Exception e) {
            // The parsing failure is logged, but the listener gets the original HTTP exception,
            // not the parse error.
            Timber.e(e);
            facebookLoginApiErrorListener.onLogInError(throwable);
        }
    }

    /**
     * Adds SocialProfileLinkFragment at most once. If a fragment with that tag already exists,
     * nothing is done, which stops duplicate screens on repeated errors.
     */
    public void openLinkProfileFragment(String token, FacebookData facebookData, String errorMessage, FragmentManager fragmentManager) {

        // facebookData must be non-null here, or this line throws.
        String email = facebookData.getEmail();
        SocialProfileLinkFragment socialProfileLinkFragment =
                (SocialProfileLinkFragment) fragmentManager
                        .findFragmentByTag(SocialProfileLinkFragment.class.getSimpleName());

        if (socialProfileLinkFragment != null) {
            return;
        }

        socialProfileLinkFragment = SocialProfileLinkFragment.newInstance(errorMessage, email, token);

        // Replaces the content of fragment_container and adds it to the back stack, so pressing
        // back returns to the screen before.
        fragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container,
                        socialProfileLinkFragment,
                        SocialProfileLinkFragment.class.getSimpleName())
                .addToBackStack("social_profile_link")
                .commit();
    }
}
