/*
 * Callback through which sign-in and sign-up screens report an outcome code to their host. The
 * IntDef limits the int argument to the six constants below.
 */
package com.privoza.delta.fragment;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface SignUpListener {

    /**
     * These are the valid result codes this listener can produce
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({SIGNIN_CANCELED, SIGNIN_OK, SHOW_SIGNIN, SHOW_SIGNUP, RESET_PASSWORD, SIGNED_UP})
    @interface SignUpResult {
    }

    /**
     * Codes run from 0 to 5. SOURCE retention means the annotation is only checked at build time
     * and is absent at runtime.
     */
    int SIGNIN_CANCELED = 0;
    int SIGNIN_OK = 1;
    int SHOW_SIGNUP = 2;
    int SHOW_SIGNIN = 3;
    int RESET_PASSWORD = 4;
    int SIGNED_UP = 5;

    @SignUpResult
    void onSignUpResult(int result);

}
