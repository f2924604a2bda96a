/*
 * Receives a chosen birthdate as a non-null Calendar; implementers decide what to do with it.
 */
package com.privoza.delta.fragment;

import androidx.annotation.NonNull;

import java.util.Calendar;

public interface BirthdatePickerListener {
    void setBirthdate(@NonNull Calendar birthdate);
}
