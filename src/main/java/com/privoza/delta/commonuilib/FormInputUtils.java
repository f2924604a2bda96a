/*
 * Builds RxJava streams that validate form fields as the user types and reflect the result in the
 * UI. Text and spinner listeners push values into PublishSubjects. The obsForm chains debounce
 * text by 800 ms and map it to a validity flag, using the platform email pattern or the
 * six-character password rule. They then move to the main thread, show or clear an error on a
 * TextInputLayout or on an ErrorEditText with its TextView, and pass the flag to an optional
 * listener. Shorter overloads fill in a null listener or skip the initial value.
 */
package com.privoza.delta.commonuilib;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.privoza.delta.commonuilib.view.ErrorEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import io.reactivex.subjects.PublishSubject;

import app.ui.instrumentation.ViewInstrumentation;

public class FormInputUtils {
    /**
     * This is an inclusive lower bound: a 6-character password passes and a 5-character one fails.
     */
    private static final int MINIMUM_PASSWORD_LENGTH = 6;

    /**
     * Emits the selected item cast to String, so the adapter must hold strings or the cast throws
     * inside the callback; clearing the selection emits nothing.
     */
    public static Observable<String> getSpinnerWatcherObservable(Spinner spinner) {
        // A PublishSubject delivers only to current subscribers, so selections made before
        // subscribing are lost.
        PublishSubject subject = PublishSubject.create();
        ViewInstrumentation.setSpinnerItemSelectedListener(spinner, new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ViewInstrumentation.onItemClick(parent, view);
                String selectedItem = (String) parent.getItemAtPosition(position);
                subject.onNext(selectedItem);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        return subject;
    }

    /**
     * Emits the whole text after each edit; the other two callbacks do nothing. Values typed
     * before subscription are dropped, which is why the two-argument overload can prepend the
     * current text.
     */
    public static Observable<String> getTextWatcherObservable(EditText editText) {
        PublishSubject subject = PublishSubject.create();
        ViewInstrumentation.addTextWatcherSafely(editText, new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                subject.onNext(editable.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
        });
        return subject;
    }

    public static boolean isEmailValid(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Null counts as invalid; length is measured in UTF-16 chars.
     */
    private static boolean isPasswordValid(String password) {
        return password != null && password.length() >= MINIMUM_PASSWORD_LENGTH;
    }

    /**
     * An empty field is shown without an error even though the flag says invalid, so the error
     * appears only once the user has typed something. The isErrorEnabled checks avoid redoing a
     * show or hide that is already in place, which also means an already visible message is not
     * replaced. The listener still gets the raw flag, so an empty field reports false.
     */
    private static void applyEmailState(EditText editText, TextInputLayout textInputLayout, final String errorMessage, final OnFormInputEmailListener onFormInputEmailListener, final Boolean isEmailValid) throws Exception {
        if (isEmailValid.booleanValue() || TextUtils.isEmpty(editText.getText())) {
            if (textInputLayout.isErrorEnabled()) {
                textInputLayout.setErrorEnabled(false);
                textInputLayout.setError(null);
            }
        } else if (!textInputLayout.isErrorEnabled()) {
            textInputLayout.setErrorEnabled(true);
            textInputLayout.setError(errorMessage);
        }
        if (onFormInputEmailListener != null) {
            onFormInputEmailListener.onFormInputEmail(isEmailValid.booleanValue());
        }
    }

    /**
     * Uses the same empty-field rule as applyEmailState. Here the error is a separate TextView
     * toggled between VISIBLE and GONE plus the ErrorEditText's own error state, and both are set
     * on every emission rather than only on change.
     */
    private static void applyEmailErrorView(ErrorEditText errorEditText, final TextView emailErrorView, final String errorMessage, final OnFormInputEmailListener onFormInputEmailListener, final Boolean isEmailValid) throws Exception {
        if (isEmailValid.booleanValue() || TextUtils.isEmpty(errorEditText.getText())) {
            emailErrorView.setVisibility(View.GONE);
            errorEditText.setErrorState(false);
        } else {
            emailErrorView.setVisibility(View.VISIBLE);
            ViewInstrumentation.setTextCharSequence(emailErrorView, errorMessage);
            errorEditText.setErrorState(true);
        }
        if (onFormInputEmailListener != null) {
            onFormInputEmailListener.onFormInputEmail(isEmailValid.booleanValue());
        }
    }

    /**
     * Mirrors applyEmailState for passwords: an empty field hides the error but still reports
     * false to the listener.
     */
    private static void applyPasswordState(EditText editText, TextInputLayout textInputLayout, final String errorMessage, final OnFormInputPasswordListener onFormInputPasswordListener, final Boolean isPasswordValid) throws Exception {
        if (isPasswordValid.booleanValue() || TextUtils.isEmpty(editText.getText())) {
            if (textInputLayout.isErrorEnabled()) {
                textInputLayout.setErrorEnabled(false);
                textInputLayout.setError(null);
            }
        } else if (!textInputLayout.isErrorEnabled()) {
            textInputLayout.setErrorEnabled(true);
            textInputLayout.setError(errorMessage);
        }
        if (onFormInputPasswordListener != null) {
            onFormInputPasswordListener.onFormInputPassword(isPasswordValid.booleanValue());
        }
    }

    public static Observable<Boolean> obsFormEmail(TextView emailErrorView, ErrorEditText errorEditText, String errorMessage, OnFormInputEmailListener onFormInputEmailListener) {
        // Unlike the TextInputLayout overload, this one starts with the field's current text, so
        // existing content is checked without typing. The debounce passes only the last value of
        // each 800 ms quiet window to the map; typing "abc" quickly gives a single check of "abc",
        // and typing within 800 ms also drops the initial value.
        return getTextWatcherObservable(errorEditText, true).debounce(800, TimeUnit.MILLISECONDS).map(email -> isEmailValid(email)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnNext(isEmailValid -> applyEmailErrorView(errorEditText, emailErrorView, errorMessage, onFormInputEmailListener, isEmailValid));
    }

    public static Observable<String> getTextWatcherObservable(EditText editText, boolean withInitialValue) {
        Observable<String> textWatcherObservable = getTextWatcherObservable(editText);
        // The current text becomes the first emission only when requested and when the field and
        // its text are non-null; otherwise output starts with the first edit.
        return (!withInitialValue || editText == null || editText.getText() == null) ? textWatcherObservable : textWatcherObservable.startWith(editText.getText().toString());
    }

    public static Observable<Boolean> obsFormPassword(TextInputLayout textInputLayout, EditText editText, String errorMessage, OnFormInputPasswordListener onFormInputPasswordListener) {
        return getTextWatcherObservable(editText, false).debounce(800, TimeUnit.MILLISECONDS).map(password -> isPasswordValid(password)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnNext(isPasswordValid -> applyPasswordState(editText, textInputLayout, errorMessage, onFormInputPasswordListener, isPasswordValid));
    }

    public static Observable<Boolean> obsFormPassword(TextInputLayout textInputLayout, EditText editText, String errorMessage) {
        // A null listener is accepted because both apply helpers check for it before calling.
        return obsFormPassword(textInputLayout, editText, errorMessage, (OnFormInputPasswordListener) null);
    }

    public static Observable<Boolean> obsFormEmail(TextInputLayout textInputLayout, EditText editText, String errorMessage) {
        return obsFormEmail(textInputLayout, editText, errorMessage, (OnFormInputEmailListener) null);
    }

    public static Observable<Boolean> obsFormEmail(TextInputLayout textInputLayout, EditText editText, String errorMessage, OnFormInputEmailListener onFormInputEmailListener) {
        // Nothing is validated until the user edits the field, since no initial text is prepended.
        return getTextWatcherObservable(editText, false).debounce(800, TimeUnit.MILLISECONDS).map(email -> isEmailValid(email)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnNext(isEmailValid -> applyEmailState(editText, textInputLayout, errorMessage, onFormInputEmailListener, isEmailValid));
    }

    public static Observable<Boolean> obsFormPassword(TextInputLayout textInputLayout, EditText editText, String errorMessage, OnFormInputPasswordListener onFormInputPasswordListener, boolean withInitialValue) {
        Observable<Boolean> obsFormPassword = obsFormPassword(textInputLayout, editText, errorMessage, onFormInputPasswordListener);
        // The prepended flag is computed at once from the current text and emitted ahead of the
        // debounced chain. Because it joins after doOnNext, it reaches subscribers without
        // changing the error UI or calling the listener.
        return (!withInitialValue || editText == null || editText.getText() == null) ? obsFormPassword : obsFormPassword.startWith(Boolean.valueOf(isPasswordValid(editText.getText().toString())));
    }

    public static Observable<Boolean> obsFormEmail(TextInputLayout textInputLayout, EditText editText, String errorMessage, OnFormInputEmailListener onFormInputEmailListener, boolean withInitialValue) {
        Observable<Boolean> obsFormEmail = obsFormEmail(textInputLayout, editText, errorMessage, onFormInputEmailListener);
        // Works like the password variant: the initial flag skips applyEmailState, so the UI and
        // listener first react only after an edit.
        return (!withInitialValue || editText == null || editText.getText() == null) ? obsFormEmail : obsFormEmail.startWith(Boolean.valueOf(isEmailValid(editText.getText().toString())));
    }

    /**
     * Called on the main thread after each debounced check; an empty field yields false.
     */
    public interface OnFormInputEmailListener {
        void onFormInputEmail(boolean isValid);
    }

    /**
     * Called on the main thread after each debounced check; an empty or too-short password yields
     * false.
     */
    public interface OnFormInputPasswordListener {
        void onFormInputPassword(boolean isValid);
    }
}
