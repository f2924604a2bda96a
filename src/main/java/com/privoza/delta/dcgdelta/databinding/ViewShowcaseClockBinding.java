/*
 * Gives typed access to six TextViews in the view_showcase_clock layout: days, hours and minutes
 * values, plus a label for each. The inflate overloads create the layout detached unless asked to
 * attach it, then pass the root to bind. bind looks the six views up in a fixed order and throws a
 * NullPointerException naming the first id it cannot find; otherwise it builds the binding with
 * every field set.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class ViewShowcaseClockBinding implements ViewBinding {
  /**
   * This is typed as ConstraintLayout because bind casts the root to that type before
   * construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView clockDays;

  @NonNull
  public final TextView clockHours;

  @NonNull
  public final TextView clockMinutes;

  @NonNull
  public final TextView daysCountdownLabel;

  @NonNull
  public final TextView hoursCountdownLabel;

  @NonNull
  public final TextView minutesCountdownLabel;

  private ViewShowcaseClockBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView clockDays, @NonNull TextView clockHours, @NonNull TextView clockMinutes,
      @NonNull TextView daysCountdownLabel, @NonNull TextView hoursCountdownLabel,
      @NonNull TextView minutesCountdownLabel) {
    this.rootView = rootView;
    this.clockDays = clockDays;
    this.clockHours = clockHours;
    this.clockMinutes = clockMinutes;
    this.daysCountdownLabel = daysCountdownLabel;
    this.hoursCountdownLabel = hoursCountdownLabel;
    this.minutesCountdownLabel = minutesCountdownLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShowcaseClockBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with no parent and no attachment, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShowcaseClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the new root instead of parent; attachment is left to
    // the explicit addView below.
    View root = inflater.inflate(R.layout.view_showcase_clock, parent, false);
    // parent must be non-null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShowcaseClockBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break leaves id on the first missing view and
    // skips the rest.
    missingId: {
      id = R.id.clock_days;
      // The cast requires the view with this id to be a TextView, or a ClassCastException is
      // thrown instead of the missing-id error.
      TextView clockDays = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clockDays == null) {
        break missingId;
      }

      id = R.id.clock_hours;
      TextView clockHours = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clockHours == null) {
        break missingId;
      }

      id = R.id.clock_minutes;
      TextView clockMinutes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clockMinutes == null) {
        break missingId;
      }

      // Each label lookup follows all three value lookups, so a missing clock_minutes is reported
      // even if labels are also missing.
      id = R.id.days_countdown_label;
      TextView daysCountdownLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (daysCountdownLabel == null) {
        break missingId;
      }

      id = R.id.hours_countdown_label;
      TextView hoursCountdownLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hoursCountdownLabel == null) {
        break missingId;
      }

      id = R.id.minutes_countdown_label;
      TextView minutesCountdownLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (minutesCountdownLabel == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all six children are found, so a wrong root
      // type fails only at this point.
      return new ViewShowcaseClockBinding((ConstraintLayout) rootView, clockDays, clockHours,
          clockMinutes, daysCountdownLabel, hoursCountdownLabel, minutesCountdownLabel);
    }
    // For example, if hours_countdown_label is absent, id still equals R.id.hours_countdown_label,
    // and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
