/*
 * Abstract base that adds nothing to SignInCallbacksStub; subclasses must still implement
 * onSignInResponse.
 */
package app.signin.parcel;

public abstract class SignInCallbackAdapter extends SignInCallbacksStub {
}
