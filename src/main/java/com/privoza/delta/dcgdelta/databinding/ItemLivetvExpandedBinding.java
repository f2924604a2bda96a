/*
 * Maps the fourteen required children of the item_livetv_expanded layout onto final, typed fields:
 * the item_livetv views plus buttons, their containers and extra text fields. inflate creates the
 * root under an optional parent and passes it to bind, which searches the whole tree below the
 * root for each ID in a fixed order. The first ID not found ends the search with a
 * NullPointerException carrying its resource name, so the private constructor runs only once every
 * view exists.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

@SuppressWarnings("unused")
public final class ItemLivetvExpandedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * buttonContainer and descButtonContainer are looked up separately from the buttons; bind never
   * checks which container holds which button.
   */
  @NonNull
  public final LinearLayout buttonContainer;

  /**
   * Found by a search of the whole tree under the root, so bind succeeds wherever the button sits
   * in the hierarchy.
   */
  @NonNull
  public final Button buttonRestart;

  @NonNull
  public final Button buttonWatch;

  @NonNull
  public final LinearLayout descButtonContainer;

  /**
   * Plain View type: any view class with this ID is accepted, unlike the typed fields.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView networkLogo;

  @NonNull
  public final TextView textVideoDescription;

  @NonNull
  public final TextView textVideoMetadata;

  @NonNull
  public final TextView textVideoSeriesName;

  @NonNull
  public final TextView textVideoSubtext;

  @NonNull
  public final TextView textVideoTime;

  @NonNull
  public final View verticalDivider;

  @NonNull
  public final ProgressBar videoProgress;

  @NonNull
  public final TextView videoTextBadge;

  private ItemLivetvExpandedBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonContainer, @NonNull Button buttonRestart,
      @NonNull Button buttonWatch, @NonNull LinearLayout descButtonContainer,
      @NonNull View divider, @NonNull ImageView networkLogo,
      @NonNull TextView textVideoDescription, @NonNull TextView textVideoMetadata,
      @NonNull TextView textVideoSeriesName, @NonNull TextView textVideoSubtext,
      @NonNull TextView textVideoTime, @NonNull View verticalDivider,
      @NonNull ProgressBar videoProgress, @NonNull TextView videoTextBadge) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.buttonRestart = buttonRestart;
    this.buttonWatch = buttonWatch;
    this.descButtonContainer = descButtonContainer;
    this.divider = divider;
    this.networkLogo = networkLogo;
    this.textVideoDescription = textVideoDescription;
    this.textVideoMetadata = textVideoMetadata;
    this.textVideoSeriesName = textVideoSeriesName;
    this.textVideoSubtext = textVideoSubtext;
    this.textVideoTime = textVideoTime;
    this.verticalDivider = verticalDivider;
    this.videoProgress = videoProgress;
    this.videoTextBadge = videoTextBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLivetvExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means root layout parameters from the layout file stay unapplied until the
    // view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLivetvExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, then added when attachToParent is true; that case needs a
    // non-null parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_livetv_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLivetvExpandedBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so after a break it names the missing view; with fourteen
    // checks in order, only the first absent ID is reported even if several are missing.
    int id;
    missingId: {
      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.button_restart;
      // The generic lookup casts to Button on assignment, so a view of another class with this ID
      // throws ClassCastException instead of the missing-view error.
      Button buttonRestart = ViewBindings.findChildViewById(rootView, id);
      if (buttonRestart == null) {
        break missingId;
      }

      id = R.id.button_watch;
      Button buttonWatch = ViewBindings.findChildViewById(rootView, id);
      if (buttonWatch == null) {
        break missingId;
      }

      id = R.id.desc_button_container;
      LinearLayout descButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (descButtonContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.network_logo;
      ImageView networkLogo = ViewBindings.findChildViewById(rootView, id);
      if (networkLogo == null) {
        break missingId;
      }

      id = R.id.text_video_description;
      TextView textVideoDescription = ViewBindings.findChildViewById(rootView, id);
      if (textVideoDescription == null) {
        break missingId;
      }

      id = R.id.text_video_metadata;
      TextView textVideoMetadata = ViewBindings.findChildViewById(rootView, id);
      if (textVideoMetadata == null) {
        break missingId;
      }

      id = R.id.text_video_series_name;
      TextView textVideoSeriesName = ViewBindings.findChildViewById(rootView, id);
      if (textVideoSeriesName == null) {
        break missingId;
      }

      id = R.id.text_video_subtext;
      TextView textVideoSubtext = ViewBindings.findChildViewById(rootView, id);
      if (textVideoSubtext == null) {
        break missingId;
      }

      id = R.id.text_video_time;
      TextView textVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (textVideoTime == null) {
        break missingId;
      }

      id = R.id.vertical_divider;
      View verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      id = R.id.video_progress;
      ProgressBar videoProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoProgress == null) {
        break missingId;
      }

      // Last in the check order, so it is reported only when every earlier view is present.
      id = R.id.video_text_badge;
      TextView videoTextBadge = ViewBindings.findChildViewById(rootView, id);
      if (videoTextBadge == null) {
        break missingId;
      }

      // The only cast of the root; a root of another class passes all fourteen checks and then
      // throws ClassCastException.
      return new ItemLivetvExpandedBinding((ConstraintLayout) rootView, buttonContainer,
          buttonRestart, buttonWatch, descButtonContainer, divider, networkLogo,
          textVideoDescription, textVideoMetadata, textVideoSeriesName, textVideoSubtext,
          textVideoTime, verticalDivider, videoProgress, videoTextBadge);
    }
    // getResourceName gives the full package, type and entry name of the ID left by the failed
    // check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
