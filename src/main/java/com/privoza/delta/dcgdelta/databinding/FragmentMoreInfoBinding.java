/*
 * Holds typed references to the views of the fragment_more_info layout so callers reach them
 * without repeated lookups. Either inflate overload builds the layout and passes its root to bind,
 * which looks up each required child by id in a fixed order. An instance is built only once every
 * lookup has succeeded. The first absent view ends the search and becomes a NullPointerException
 * naming that view's resource id.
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

public final class FragmentMoreInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonWatchLive;

  @NonNull
  public final ConstraintLayout moreInfoContentConstraint;

  @NonNull
  public final ImageView networkLogo;

  @NonNull
  public final ScrollView textScroll;

  @NonNull
  public final TextView textStartTime;

  @NonNull
  public final TextView textVideoDescription;

  @NonNull
  public final TextView textVideoName;

  @NonNull
  public final TextView textVideoRating;

  @NonNull
  public final TextView textVideoSeriesName;

  @NonNull
  public final ImageView videoImageView;

  private FragmentMoreInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonWatchLive,
      @NonNull ConstraintLayout moreInfoContentConstraint, @NonNull ImageView networkLogo,
      @NonNull ScrollView textScroll, @NonNull TextView textStartTime,
      @NonNull TextView textVideoDescription, @NonNull TextView textVideoName,
      @NonNull TextView textVideoRating, @NonNull TextView textVideoSeriesName,
      @NonNull ImageView videoImageView) {
    this.rootView = rootView;
    this.buttonWatchLive = buttonWatchLive;
    this.moreInfoContentConstraint = moreInfoContentConstraint;
    this.networkLogo = networkLogo;
    this.textScroll = textScroll;
    this.textStartTime = textStartTime;
    this.textVideoDescription = textVideoDescription;
    this.textVideoName = textVideoName;
    this.textVideoRating = textVideoRating;
    this.textVideoSeriesName = textVideoSeriesName;
    this.videoImageView = videoImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root gets no layout params from a parent and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so the inflater returns the layout's
    // own root rather than the parent, while the parent still supplies layout params. Attaching is
    // then done by hand, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_more_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreInfoBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below. id always holds
    // the id just tried, so it names the missing view. For example, if network_logo is absent, the
    // block exits after the third lookup with id equal to R.id.network_logo, and the remaining
    // views are never searched.
    missingId: {
      id = R.id.button_watch_live;
      Button buttonWatchLive = ViewBindings.findChildViewById(rootView, id);
      if (buttonWatchLive == null) {
        break missingId;
      }

      id = R.id.more_info_content_constraint;
      ConstraintLayout moreInfoContentConstraint = ViewBindings.findChildViewById(rootView, id);
      if (moreInfoContentConstraint == null) {
        break missingId;
      }

      id = R.id.network_logo;
      ImageView networkLogo = ViewBindings.findChildViewById(rootView, id);
      if (networkLogo == null) {
        break missingId;
      }

      id = R.id.textScroll;
      ScrollView textScroll = ViewBindings.findChildViewById(rootView, id);
      if (textScroll == null) {
        break missingId;
      }

      id = R.id.text_start_time;
      TextView textStartTime = ViewBindings.findChildViewById(rootView, id);
      if (textStartTime == null) {
        break missingId;
      }

      id = R.id.text_video_description;
      TextView textVideoDescription = ViewBindings.findChildViewById(rootView, id);
      if (textVideoDescription == null) {
        break missingId;
      }

      id = R.id.text_video_name;
      TextView textVideoName = ViewBindings.findChildViewById(rootView, id);
      if (textVideoName == null) {
        break missingId;
      }

      id = R.id.text_video_rating;
      TextView textVideoRating = ViewBindings.findChildViewById(rootView, id);
      if (textVideoRating == null) {
        break missingId;
      }

      id = R.id.text_video_series_name;
      TextView textVideoSeriesName = ViewBindings.findChildViewById(rootView, id);
      if (textVideoSeriesName == null) {
        break missingId;
      }

      id = R.id.video_image_view;
      ImageView videoImageView = ViewBindings.findChildViewById(rootView, id);
      if (videoImageView == null) {
        break missingId;
      }

      // The cast runs only after all ten lookups succeed, so a missing child is reported before a
      // root of the wrong type could raise ClassCastException.
      return new FragmentMoreInfoBinding((ConstraintLayout) rootView, buttonWatchLive,
          moreInfoContentConstraint, networkLogo, textScroll, textStartTime, textVideoDescription,
          textVideoName, textVideoRating, textVideoSeriesName, videoImageView);
    }
    // Reached only through a break; the resource name of the last id tried becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
