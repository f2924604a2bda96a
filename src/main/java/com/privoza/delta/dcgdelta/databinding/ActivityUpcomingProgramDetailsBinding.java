/*
 * Wraps the upcoming program details layout so callers reach its views through typed fields
 * instead of repeated lookups. Both inflate methods build the view tree and pass it to bind. bind
 * finds each required child by id, stops at the first one that is absent and throws an error
 * naming that id; otherwise it builds the binding through the private constructor. Once built,
 * every public field is final and non-null, and the overlay field and getRoot both refer to the
 * layout's root ConstraintLayout.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class ActivityUpcomingProgramDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView favoriteBtn;

  @NonNull
  public final Button gotoShowPageBtn;

  @NonNull
  public final ImageView keyArtIv;

  @NonNull
  public final TextView metadataTv;

  @NonNull
  public final ImageView networkLogo;

  @NonNull
  public final Button remindMeBtn;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ConstraintLayout upcomingProgramDetailsOverlay;

  @NonNull
  public final TextView videoDescriptionTv;

  /**
   * Private, so instances come only from bind, which has already checked that each view is
   * present.
   */
  private ActivityUpcomingProgramDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView favoriteBtn, @NonNull Button gotoShowPageBtn, @NonNull ImageView keyArtIv,
      @NonNull TextView metadataTv, @NonNull ImageView networkLogo, @NonNull Button remindMeBtn,
      @NonNull TextView subtitleTv, @NonNull TextView timeTv, @NonNull TextView titleTv,
      @NonNull Toolbar toolbar, @NonNull ConstraintLayout upcomingProgramDetailsOverlay,
      @NonNull TextView videoDescriptionTv) {
    this.rootView = rootView;
    this.favoriteBtn = favoriteBtn;
    this.gotoShowPageBtn = gotoShowPageBtn;
    this.keyArtIv = keyArtIv;
    this.metadataTv = metadataTv;
    this.networkLogo = networkLogo;
    this.remindMeBtn = remindMeBtn;
    this.subtitleTv = subtitleTv;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
    this.upcomingProgramDetailsOverlay = upcomingProgramDetailsOverlay;
    this.videoDescriptionTv = videoDescriptionTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpcomingProgramDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpcomingProgramDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent still supplies layout params, then attaches
    // by hand below; when attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_upcoming_program_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpcomingProgramDetailsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the view that was
    // missing, which the message below reports.
    int id;
    // Lookups run in field order and the first null leaves this block, so if both favorite_btn and
    // toolbar are missing, only favorite_btn is reported.
    missingId: {
      id = R.id.favorite_btn;
      ImageView favoriteBtn = ViewBindings.findChildViewById(rootView, id);
      if (favoriteBtn == null) {
        break missingId;
      }

      id = R.id.goto_show_page_btn;
      Button gotoShowPageBtn = ViewBindings.findChildViewById(rootView, id);
      if (gotoShowPageBtn == null) {
        break missingId;
      }

      id = R.id.key_art_iv;
      ImageView keyArtIv = ViewBindings.findChildViewById(rootView, id);
      if (keyArtIv == null) {
        break missingId;
      }

      id = R.id.metadata_tv;
      TextView metadataTv = ViewBindings.findChildViewById(rootView, id);
      if (metadataTv == null) {
        break missingId;
      }

      id = R.id.network_logo;
      ImageView networkLogo = ViewBindings.findChildViewById(rootView, id);
      if (networkLogo == null) {
        break missingId;
      }

      id = R.id.remind_me_btn;
      Button remindMeBtn = ViewBindings.findChildViewById(rootView, id);
      if (remindMeBtn == null) {
        break missingId;
      }

      id = R.id.subtitle_tv;
      TextView subtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Not a lookup: the root itself fills the overlay field, and this cast throws
      // ClassCastException if the root is another view type.
      ConstraintLayout upcomingProgramDetailsOverlay = (ConstraintLayout) rootView;

      id = R.id.video_description_tv;
      TextView videoDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (videoDescriptionTv == null) {
        break missingId;
      }

      return new ActivityUpcomingProgramDetailsBinding((ConstraintLayout) rootView, favoriteBtn,
          gotoShowPageBtn, keyArtIv, metadataTv, networkLogo, remindMeBtn, subtitleTv, timeTv,
          titleTv, toolbar, upcomingProgramDetailsOverlay, videoDescriptionTv);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name,
    // so a missing title_tv yields "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
