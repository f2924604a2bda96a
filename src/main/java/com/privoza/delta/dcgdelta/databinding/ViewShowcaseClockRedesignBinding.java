/*
 * Gives typed access to ten children of the view_showcase_clock_redesign layout: three value
 * TextViews, three labels, two separator TextViews and two ConstraintLayout Group helpers. inflate
 * creates the root, detached unless attachment is requested, and passes it to bind. bind looks up
 * the ten children in the order of its parameters and throws a NullPointerException naming the
 * first id it cannot find. Its value and label ids match those used by ViewShowcaseClockBinding,
 * but each binding only searches under its own root.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class ViewShowcaseClockRedesignBinding implements ViewBinding {
  /**
   * bind fills this by casting the root to ConstraintLayout, after all ten children are found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView clockDays;

  @NonNull
  public final TextView clockHours;

  @NonNull
  public final TextView clockMinutes;

  /**
   * This is a ConstraintLayout Group, which passes its visibility and elevation on to the views it
   * references.
   */
  @NonNull
  public final Group daysCollection;

  @NonNull
  public final TextView daysCountdownLabel;

  /**
   * Like hoursMinutesSeparator, this is a plain TextView, looked up and required like the value
   * and label views.
   */
  @NonNull
  public final TextView daysHoursSeparator;

  @NonNull
  public final Group hoursCollection;

  @NonNull
  public final TextView hoursCountdownLabel;

  @NonNull
  public final TextView hoursMinutesSeparator;

  @NonNull
  public final TextView minutesCountdownLabel;

  private ViewShowcaseClockRedesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView clockDays, @NonNull TextView clockHours, @NonNull TextView clockMinutes,
      @NonNull Group daysCollection, @NonNull TextView daysCountdownLabel,
      @NonNull TextView daysHoursSeparator, @NonNull Group hoursCollection,
      @NonNull TextView hoursCountdownLabel, @NonNull TextView hoursMinutesSeparator,
      @NonNull TextView minutesCountdownLabel) {
    this.rootView = rootView;
    this.clockDays = clockDays;
    this.clockHours = clockHours;
    this.clockMinutes = clockMinutes;
    this.daysCollection = daysCollection;
    this.daysCountdownLabel = daysCountdownLabel;
    this.daysHoursSeparator = daysHoursSeparator;
    this.hoursCollection = hoursCollection;
    this.hoursCountdownLabel = hoursCountdownLabel;
    this.hoursMinutesSeparator = hoursMinutesSeparator;
    this.minutesCountdownLabel = minutesCountdownLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShowcaseClockRedesignBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with no parent and no attachment, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShowcaseClockRedesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root; attachment is done by the addView below.
    View root = inflater.inflate(R.layout.view_showcase_clock_redesign, parent, false);
    // A non-null parent is required when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShowcaseClockRedesignBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the ten lookups, so a break leaves it on the first view that
    // was not found.
    missingId: {
      id = R.id.clock_days;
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

      // The Group helpers are found by id like the text views, so the layout must keep these ids
      // or bind throws.
      id = R.id.daysCollection;
      // The cast assumes daysCollection is a Group; a view of another type throws
      // ClassCastException here.
      Group daysCollection = (Group) ViewBindings.findChildViewById(rootView, id);
      if (daysCollection == null) {
        break missingId;
      }

      id = R.id.days_countdown_label;
      TextView daysCountdownLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (daysCountdownLabel == null) {
        break missingId;
      }

      // The separators are checked between the collections and labels, following the parameter
      // order rather than any on-screen order.
      id = R.id.daysHoursSeparator;
      TextView daysHoursSeparator = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (daysHoursSeparator == null) {
        break missingId;
      }

      id = R.id.hoursCollection;
      Group hoursCollection = (Group) ViewBindings.findChildViewById(rootView, id);
      if (hoursCollection == null) {
        break missingId;
      }

      id = R.id.hours_countdown_label;
      TextView hoursCountdownLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hoursCountdownLabel == null) {
        break missingId;
      }

      id = R.id.hoursMinutesSeparator;
      TextView hoursMinutesSeparator = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hoursMinutesSeparator == null) {
        break missingId;
      }

      id = R.id.minutes_countdown_label;
      TextView minutesCountdownLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (minutesCountdownLabel == null) {
        break missingId;
      }

      // Construction happens only once every one of the ten lookups has returned non-null.
      return new ViewShowcaseClockRedesignBinding((ConstraintLayout) rootView, clockDays,
          clockHours, clockMinutes, daysCollection, daysCountdownLabel, daysHoursSeparator,
          hoursCollection, hoursCountdownLabel, hoursMinutesSeparator, minutesCountdownLabel);
    }
    // For example, if only hoursCollection is missing, id equals R.id.hoursCollection, and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
