/*
 * Receives a sign-up result code; PasswordSetupFragment calls it when no target fragment is set.
 */
package app.signup;

public interface SignupResultListener {
    public void onResult(int resultCode);
}
