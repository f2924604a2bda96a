/*
 * Gives typed access to an overlay layout that has two buttons, a logo and reminder image, a
 * scroll view, six text views, and a nested ConstraintLayout under a ConstraintLayout root. Both
 * inflate overloads hand the new tree to bind. bind resolves twelve views by id in order and takes
 * the root itself for one more field. A missing view stops binding with an exception that names
 * its id. After construction, every field refers to a view that was found; none of them is null.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class FragmentContentOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonPrimary;

  @NonNull
  public final Button buttonSecondary;

  /**
   * This is a child ConstraintLayout found by its own id, so it is a separate object from the
   * root. Compare fragmentContentOverlay, which is the root.
   */
  @NonNull
  public final ConstraintLayout contentOverlayConstraint;

  @NonNull
  public final ImageView contentOverlayNetworkLogo;

  @NonNull
  public final ScrollView contentOverlayTextScroll;

  @NonNull
  public final TextView contentOverlayTextStartTime;

  @NonNull
  public final TextView contentOverlayTextVideoCountdown;

  @NonNull
  public final TextView contentOverlayTextVideoDescription;

  @NonNull
  public final TextView contentOverlayTextVideoName;

  @NonNull
  public final TextView contentOverlayTextVideoRating;

  @NonNull
  public final TextView contentOverlayTextVideoSeriesName;

  /**
   * The same object as rootView, because bind assigns it by casting the root rather than by a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout fragmentContentOverlay;

  @NonNull
  public final ImageView reminderIcon;

  private FragmentContentOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonPrimary, @NonNull Button buttonSecondary,
      @NonNull ConstraintLayout contentOverlayConstraint,
      @NonNull ImageView contentOverlayNetworkLogo, @NonNull ScrollView contentOverlayTextScroll,
      @NonNull TextView contentOverlayTextStartTime,
      @NonNull TextView contentOverlayTextVideoCountdown,
      @NonNull TextView contentOverlayTextVideoDescription,
      @NonNull TextView contentOverlayTextVideoName, @NonNull TextView contentOverlayTextVideoRating,
      @NonNull TextView contentOverlayTextVideoSeriesName,
      @NonNull ConstraintLayout fragmentContentOverlay, @NonNull ImageView reminderIcon) {
    this.rootView = rootView;
    this.buttonPrimary = buttonPrimary;
    this.buttonSecondary = buttonSecondary;
    this.contentOverlayConstraint = contentOverlayConstraint;
    this.contentOverlayNetworkLogo = contentOverlayNetworkLogo;
    this.contentOverlayTextScroll = contentOverlayTextScroll;
    this.contentOverlayTextStartTime = contentOverlayTextStartTime;
    this.contentOverlayTextVideoCountdown = contentOverlayTextVideoCountdown;
    this.contentOverlayTextVideoDescription = contentOverlayTextVideoDescription;
    this.contentOverlayTextVideoName = contentOverlayTextVideoName;
    this.contentOverlayTextVideoRating = contentOverlayTextVideoRating;
    this.contentOverlayTextVideoSeriesName = contentOverlayTextVideoSeriesName;
    this.fragmentContentOverlay = fragmentContentOverlay;
    this.reminderIcon = reminderIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContentOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContentOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call, so the inflater returns the layout root, and
    // the parent only supplies layout params. The manual addView below requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_content_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContentOverlayBinding bind(@NonNull View rootView) {
    int id;
    // The views are searched in the order written, and the first null breaks out to the error code
    // below. The constructor is reached only after all twelve lookups succeed.
    missingId: {
      id = R.id.button_primary;
      Button buttonPrimary = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimary == null) {
        break missingId;
      }

      id = R.id.button_secondary;
      Button buttonSecondary = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecondary == null) {
        break missingId;
      }

      id = R.id.content_overlay_constraint;
      ConstraintLayout contentOverlayConstraint = ViewBindings.findChildViewById(rootView, id);
      if (contentOverlayConstraint == null) {
        break missingId;
      }

      id = R.id.content_overlay_network_logo;
      ImageView contentOverlayNetworkLogo = ViewBindings.findChildViewById(rootView, id);
      if (contentOverlayNetworkLogo == null) {
        break missingId;
      }

      id = R.id.content_overlay_text_scroll;
      ScrollView contentOverlayTextScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentOverlayTextScroll == null) {
        break missingId;
      }

      id = R.id.content_overlay_text_start_time;
      TextView contentOverlayTextStartTime = ViewBindings.findChildViewById(rootView, id);
      if (contentOverlayTextStartTime == null) {
        break missingId;
      }

      id = R.id.content_overlay_text_video_countdown;
      TextView contentOverlayTextVideoCountdown = ViewBindings.findChildViewById(rootView, id);
      if (contentOverlayTextVideoCountdown == null) {
        break missingId;
      }

      id = R.id.content_overlay_text_video_description;
      TextView contentOverlayTextVideoDescription = ViewBindings.findChildViewById(rootView, id);
      if (contentOverlayTextVideoDescription == null) {
        break missingId;
      }

      id = R.id.content_overlay_text_video_name;
      TextView contentOverlayTextVideoName = ViewBindings.findChildViewById(rootView, id);
      if (contentOverlayTextVideoName == null) {
        break missingId;
      }

      id = R.id.content_overlay_text_video_rating;
      TextView contentOverlayTextVideoRating = ViewBindings.findChildViewById(rootView, id);
      if (contentOverlayTextVideoRating == null) {
        break missingId;
      }

      id = R.id.content_overlay_text_video_series_name;
      TextView contentOverlayTextVideoSeriesName = ViewBindings.findChildViewById(rootView, id);
      if (contentOverlayTextVideoSeriesName == null) {
        break missingId;
      }

      // Assigned by casting the root, not by a lookup. id still holds the series-name id at this
      // point, but no break follows before id is reassigned, so the error message stays correct.
      ConstraintLayout fragmentContentOverlay = (ConstraintLayout) rootView;

      // The last lookup. Because it comes after the root cast, a root that is not a
      // ConstraintLayout throws a ClassCastException before reminder_icon is checked.
      id = R.id.reminder_icon;
      ImageView reminderIcon = ViewBindings.findChildViewById(rootView, id);
      if (reminderIcon == null) {
        break missingId;
      }

      // rootView is passed twice, as the private root and as fragmentContentOverlay, so getRoot
      // and that field return the same view.
      return new FragmentContentOverlayBinding((ConstraintLayout) rootView, buttonPrimary,
          buttonSecondary, contentOverlayConstraint, contentOverlayNetworkLogo,
          contentOverlayTextScroll, contentOverlayTextStartTime, contentOverlayTextVideoCountdown,
          contentOverlayTextVideoDescription, contentOverlayTextVideoName,
          contentOverlayTextVideoRating, contentOverlayTextVideoSeriesName, fragmentContentOverlay,
          reminderIcon);
    }
    // Example: if button_primary is found but button_secondary is not, id holds
    // R.id.button_secondary. The message ends with that id's full resource name, and none of the
    // later views are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
