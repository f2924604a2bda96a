package com.valroto.android.video.playback.poc.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.Calendar;

/**
 * Date picker dialog fragment.
 */
@Instrumented
class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * On create dialog.
     *
     * @param savedInstanceState - Bundle with previously saved state.
     * @return Instance of DatePickerDialog.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();
        // Calendar.getInstance() reads the device clock in the default time zone and locale, so
        // the picker opens on today's local date.
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based (January is 0), which is also what DatePickerDialog
        // expects, so it is passed on without adjustment.
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Create a new instance of DatePickerDialog and return it
        return new DatePickerDialog(getContext(), this, year, month, day);
    }

    /**
     * The picked date is discarded here; no listener is notified.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
