package com.google.android.material.internal;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.NonNull;

/**
 * {@link TextWatcher} with empty callbacks, so subclasses override only the methods they need.
 */
public class n_2 implements TextWatcher {

    /**
     * Every callback is a no-op, so a subclass that overrides none of them reacts to no edits.
     */
    @Override
    public void beforeTextChanged(
            @NonNull CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(@NonNull CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(@NonNull Editable s) {}
}
