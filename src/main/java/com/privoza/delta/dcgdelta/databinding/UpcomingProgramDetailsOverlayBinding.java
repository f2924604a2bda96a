/*
 * Wraps the upcoming program details overlay layout so callers get typed access to its views.
 * Either inflate overload builds the layout and passes its root to bind. bind finds eleven
 * required children, casts the root to ConstraintLayout and hands them all to the private
 * constructor; getRoot returns that root. A missing child makes bind throw, so a binding exists
 * only once every listed view has been found.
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

/**
 * Holds typed references to the views of the upcoming program details overlay layout, so callers
 * skip repeated lookups by ID; every field is resolved once in bind and never null afterwards.
 */
public final class UpcomingProgramDetailsOverlayBinding implements ViewBinding {
  /**
   * This is the view passed to bind; a root that is not a ConstraintLayout makes the cast in bind
   * throw ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final Button infoButton;

  @NonNull
  public final ImageView keyArtIv;

  @NonNull
  public final ImageView networkLogo;

  @NonNull
  public final TextView programDetailsHeader;

  @NonNull
  public final TextView programTitle;

  @NonNull
  public final TextView seriesType;

  @NonNull
  public final TextView subHeader;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button watchButton;

  /**
   * The constructor is private, so bind is the only way to create a binding and its null checks
   * always run first.
   */
  private UpcomingProgramDetailsOverlayBinding(@NonNull ConstraintLayout rootView, @NonNull
      ImageView favoriteIcon, @NonNull Button infoButton, @NonNull ImageView keyArtIv, @NonNull
      ImageView networkLogo, @NonNull TextView programDetailsHeader, @NonNull TextView programTitle,
      @NonNull TextView seriesType, @NonNull TextView subHeader, @NonNull TextView subtitle,
      @NonNull Toolbar toolbar, @NonNull Button watchButton) {
    this.rootView = rootView;
    this.favoriteIcon = favoriteIcon;
    this.infoButton = infoButton;
    this.keyArtIv = keyArtIv;
    this.networkLogo = networkLogo;
    this.programDetailsHeader = programDetailsHeader;
    this.programTitle = programTitle;
    this.seriesType = seriesType;
    this.subHeader = subHeader;
    this.subtitle = subtitle;
    this.toolbar = toolbar;
    this.watchButton = watchButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpcomingProgramDetailsOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params from the root's layout_ attributes, and
    // the returned root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpcomingProgramDetailsOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and then adds the view itself, because attaching through
    // inflate would return the parent, while bind needs the layout's own root.
    View root = inflater.inflate(R.layout.upcoming_program_details_overlay, parent, false);
    // Passing attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and throws on the first one missing, so the
   * error names only that first absent ID.
   */
  @NonNull
  public static UpcomingProgramDetailsOverlayBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and falling
    // through to the throw below.
    missingId: {
      id = R.id.favorite_icon;
      // findChildViewById searches the root's children rather than the root itself, and returns
      // null when no child has the ID.
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.info_button;
      Button infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.key_art_iv;
      ImageView keyArtIv = ViewBindings.findChildViewById(rootView, id);
      if (keyArtIv == null) {
        break missingId;
      }

      id = R.id.network_logo;
      ImageView networkLogo = ViewBindings.findChildViewById(rootView, id);
      if (networkLogo == null) {
        break missingId;
      }

      id = R.id.program_details_header;
      TextView programDetailsHeader = ViewBindings.findChildViewById(rootView, id);
      if (programDetailsHeader == null) {
        break missingId;
      }

      id = R.id.program_title;
      TextView programTitle = ViewBindings.findChildViewById(rootView, id);
      if (programTitle == null) {
        break missingId;
      }

      id = R.id.series_type;
      TextView seriesType = ViewBindings.findChildViewById(rootView, id);
      if (seriesType == null) {
        break missingId;
      }

      id = R.id.sub_header;
      TextView subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.watch_button;
      Button watchButton = ViewBindings.findChildViewById(rootView, id);
      if (watchButton == null) {
        break missingId;
      }

      return new UpcomingProgramDetailsOverlayBinding((ConstraintLayout) rootView, favoriteIcon,
          infoButton, keyArtIv, networkLogo, programDetailsHeader, programTitle, seriesType,
          subHeader, subtitle, toolbar, watchButton);
    }
    // Example: if favorite_icon and info_button are present but key_art_iv is absent, id still
    // holds R.id.key_art_iv, so the message ends with that view's resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
