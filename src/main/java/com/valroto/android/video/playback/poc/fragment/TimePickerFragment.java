package com.valroto.android.video.playback.poc.fragment;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.ContextThemeWrapper;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Time picker dialog fragment.
 */
@Instrumented
public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    private static final String ARG_HOUR_OF_DAY = "hourOfDay";

    private static final String ARG_MINUTE_OF_DAY = "minute";

    private TimePickerListener onTimePickerEventListener = null;

    /**
     * Constructs new instance.
     *
     * @param hourOfDay    Hour of day.
     * @param minuteOfHour Minute of hour.
     * @return New instance of TimePickerFragment.
     */
    public static TimePickerFragment newInstance(int hourOfDay, int minuteOfHour) {
        // The hour and minute go through the arguments bundle so that a fragment recreated by the
        // system still has them when onCreateDialog runs again.
        TimePickerFragment fragment = new TimePickerFragment();
        Bundle args = new Bundle();
        // Expected range is 0..23; the dialog gets this value as its initial hour.
        args.putInt(ARG_HOUR_OF_DAY, hourOfDay);
        args.putInt(ARG_MINUTE_OF_DAY, minuteOfHour);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set time picker events listener.
     *
     * @param listener Base listener instance.
     */
    public void setTimePickerEventListener(TimePickerListener listener) {
        // The listener lives only in this field and is not kept across fragment recreation, so
        // after recreation onTimeSet reports nothing until it is set again.
        this.onTimePickerEventListener = listener;
    }

    /**
     * On create dialog.
     *
     * @param savedInstanceState - Bundle with previously saved state.
     * @return Instance of TimePickerDialog.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Create a new instance of TimePickerDialog and return it
        return new TimePickerDialog(new ContextThemeWrapper(this.getActivity(), -2), this, getArguments().getInt(ARG_HOUR_OF_DAY), getArguments().getInt(ARG_MINUTE_OF_DAY), android.text.format.DateFormat.is24HourFormat(getContext()));
    }

    /**
     * Only the hour and minute are overwritten; the date, seconds and milliseconds stay at the
     * current instant. For example, picking 14:05 at 09:30:12.345 gives today at 14:05:12.345.
     */
    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Without a listener the picked time is dropped silently.
        if (onTimePickerEventListener != null) {
            Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            onTimePickerEventListener.onTimePicked(calendar.getTime());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Listener for time picker events.
     */
    public interface TimePickerListener {

        /**
         * Handle on time pick event.
         *
         * @param pickedDate Picked date.
         */
        void onTimePicked(Date pickedDate);
    }
}
