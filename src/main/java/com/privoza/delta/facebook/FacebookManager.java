/*
 * Drives a Facebook sign-in and checks whether the resulting account can log straight into a
 * profile. logIn, onActivityResult and logOut go to a FacebookLoginManager whose listener stores
 * the access token and reports success or logout. obsCheckProfileStatus fetches the user's Graph
 * data, records it, and asks the profile manager for a status code. performCheckEmailExisting
 * consumes such a status stream: it turns 200 and 202 into listener calls and routes errors
 * through FacebookLoginHelper to the error listener. facebookToken is set only by a successful
 * login, so callbacks from the check carry null until one has happened.
 */
package com.privoza.delta.facebook;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.privoza.delta.authentication.facebook.FacebookLoginManager;
import com.privoza.delta.authentication.facebook.graphapi.GraphRequestClient;
import com.privoza.delta.authentication.facebook.graphapi.GraphRequestParameterHelper;
import com.privoza.delta.authentication.facebook.listener.FacebookListener;
import com.privoza.delta.authentication.facebook.listener.FacebookListenerWrapper;
import com.privoza.delta.authentication.facebook.model.FacebookData;
import com.privoza.delta.authentication.facebook.permission.FacebookPermissionHelper;
import com.privoza.delta.common.JsonParser;
import com.privoza.delta.network.ProfileManager;
import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

import kotlin.Pair;

import timber.log.Timber;

public class FacebookManager {

    private FacebookLoginManager facebookLoginManager;
    private GraphRequestClient graphRequestClient;
    private JsonParser jsonParser;

    /**
     * Never null until tearDown, because the constructor installs a no-op wrapper when no listener
     * is given; callbacks can therefore be invoked without null checks.
     */
    private FacebookManagerListener facebookManagerListener;
    private FacebookLoginApiErrorListener facebookLoginApiErrorListener;

    /**
     * Written only in the login success callback, and read by performCheckEmailExisting for the
     * unlinked-profile and error callbacks.
     */
    private String facebookToken;
    /**
     * Filled by obsCheckProfileStatus once both the Graph data and the profile arrive; it stays
     * null until then.
     */
    private FacebookData facebookData;
    private Disposable checkEmailDisposable;

    private FacebookListener facebookListener = new FacebookListenerWrapper() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            facebookToken = loginResult.getAccessToken().getToken();
            facebookManagerListener.onFacebookLoginSuccess(loginResult.getAccessToken());
        }

        @Override
        public void onError(FacebookException exception) {
            // A failed SDK login is only logged, and neither listener is called for it.
            Timber.e(exception);
        }

        @Override
        public void onLogOut() {
            facebookManagerListener.onLogOut();
        }
    };

    public static FacebookManager getInstance(FacebookManagerListener facebookManagerListener,
                                              FacebookLoginApiErrorListener facebookLoginApiErrorListener,
                                              GraphRequestClient graphRequestClient,
                                              JsonParser jsonParser) {

        return new FacebookManager(facebookManagerListener, facebookLoginApiErrorListener, graphRequestClient, jsonParser);
    }

    public static FacebookManager getInstance(GraphRequestClient requestClient, JsonParser jsonParser) {
        // Both listeners fall back to the no-op wrappers, so this instance still performs requests
        // but reports nothing.
        return new FacebookManager(null, null, requestClient, jsonParser);
    }

    private FacebookManager(@Nullable FacebookManagerListener facebookManagerListener,
                            @Nullable FacebookLoginApiErrorListener facebookLoginApiErrorListener,
                            GraphRequestClient graphRequestClient, JsonParser jsonParser) {

        // Starting with an already disposed Disposable lets performCheckEmailExisting and tearDown
        // call dispose before any check has run.
        checkEmailDisposable = Disposables.disposed();
        // Defaults are set first and replaced only by non-null arguments, which keeps both
        // listener fields usable without null checks.
        this.facebookManagerListener = new FacebookManagerListenerWrapper();
        this.facebookLoginApiErrorListener = new FacebookLoginApiErrorListenerWrapper();

        if (facebookManagerListener != null) {
            this.facebookManagerListener = facebookManagerListener;
        }

        if (facebookLoginApiErrorListener != null) {
            this.facebookLoginApiErrorListener = facebookLoginApiErrorListener;
        }

        // facebookListener is an instance field initializer, so it already exists when the
        // constructor body passes it here.
        facebookLoginManager = FacebookLoginManager.newInstance(facebookListener);
        this.graphRequestClient = graphRequestClient;
        this.jsonParser = jsonParser;
    }

    public void logIn(Fragment fragment) {
        facebookLoginManager.logIn(fragment,
                FacebookPermissionHelper.getBasicRequiredPermissions(), 0);
    }

    public void logOut() {
        facebookLoginManager.logout();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        facebookLoginManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * @param profileResponseObservable will provides a status code when Login is triggered
     * @param profileManagerSingle      will provides a profile when Login is triggered
     */
    public void performCheckEmailExisting(Observable<Integer> profileResponseObservable, Single<ProfileManager> profileManagerSingle) {
        // Disposing the previous subscription first means that only the latest check can deliver
        // callbacks.
        checkEmailDisposable.dispose();
        // combineLatest emits only after both sources have a value. Because the Single side emits
        // once, every status code from the first source is paired with that same profile manager.
        checkEmailDisposable = Observable
                .combineLatest(profileResponseObservable, profileManagerSingle.toObservable(), Pair::new)
                .subscribe(objects -> {
                    Timber.tag("ProfileLogin").d("Profile Login Status code %d", objects.getFirst());
                    // Only 200 and 202 lead to a callback; any other code is logged above and
                    // otherwise ignored.
                    switch (objects.getFirst()) {
                        case 200: // EMAIL EXISTED. DIRECT LOGIN NOW
                            facebookManagerListener.onLoginSuccess(objects.getSecond());

                            break;

                        case 202: // EMAIL NOT LINKED YET
                            facebookManagerListener.onProfileNotLinked(facebookToken, facebookData);

                            break;
                    }

                }, throwable -> {
                    Timber.tag("ProfileLogin").e(throwable);
                    // FacebookLoginHelper parses an HttpException into a status and dispatches it,
                    // for example 409 to onFacebookUserAlreadyExisted. Any other throwable goes to
                    // onLogInError.
                    FacebookLoginHelper.handleFacebookLoginErrors(throwable, facebookToken, facebookData, facebookLoginApiErrorListener, jsonParser);

                });
    }

    /**
     * @param accessToken   an {@link AccessToken} returning from Facebook when doing Login
     * @param getAllProfile will get all authentication about {@link ProfileManager}
     * @return an {@link Observable} represents status code returning from API
     */
    public Observable<Integer> obsCheckProfileStatus(AccessToken accessToken, Single<ProfileManager> getAllProfile) {

        // zip pairs the Graph result with the profile. If the email filter drops the Graph data,
        // zip receives no item, and the returned stream completes without emitting any status.
        Observable<Integer> responseObservable = Observable.zip(requestGetFacebookData(accessToken)
                        .filter(facebookData -> {

                            // A null or empty email is treated as a withheld permission and
                            // reported to the error listener from inside the stream, not to the
                            // subscriber.
                            if (TextUtils.isEmpty(facebookData.getEmail())) {
                                facebookLoginApiErrorListener.onPermissionNotGrantedOrRemoved();
                                return false;
                            }

                            return true;
                        })
                        .toObservable(),
                getAllProfile.toObservable(), (facebookData, profileManager) -> {

                    // Kept as a side effect so that later callbacks from performCheckEmailExisting
                    // can pass the same data along.
                    FacebookManager.this.facebookData = facebookData;

                    String email = facebookData.getEmail();

                    if (email == null) {
                        email = "";
                    }

                    // The result is itself a stream of status codes, which the flatMap below
                    // flattens into the returned Observable.
                    return profileManager.checkFacebookProfileLoginStatus(email, accessToken.getToken());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(integerObservable -> integerObservable);

        return responseObservable;
    }

    /**
     * This method will return the facebookModel when request facebook Graph api. Its information is likes: full name, email
     */
    private Single<FacebookData> requestGetFacebookData(AccessToken accessToken) {

        // The Graph response is parsed into FacebookData using the parameter set from
        // GraphRequestParameterHelper.
        return graphRequestClient.requestGraph(accessToken, GraphRequestParameterHelper.getRequiredParameters(), FacebookData.class);
    }

    public void tearDown() {
        facebookLoginManager.tearDown();
        // After this line the instance is finished: logIn, logOut and onActivityResult dereference
        // the nulled manager, so none of them may be called again.
        facebookLoginManager = null;
        facebookManagerListener = null;
        facebookLoginApiErrorListener = null;

        // Stops any running email check, so that its callbacks cannot fire against the listener
        // fields that were just set to null.
        checkEmailDisposable.dispose();
    }
}
