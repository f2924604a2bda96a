/*
 * Resolves the six required children of the item_livetv layout into final, typed fields behind a
 * ConstraintLayout root. inflate creates the root and delegates to bind, which checks each ID in
 * the order written and throws a NullPointerException naming the first one absent, so a binding
 * returned by bind has every field non-null.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

@SuppressWarnings("unused")
public final class ItemLivetvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * divider and verticalDivider are plain View fields, so any view class carrying those IDs is
   * accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView networkLogo;

  @NonNull
  public final TextView textVideoSeriesName;

  @NonNull
  public final TextView textVideoTime;

  @NonNull
  public final View verticalDivider;

  @NonNull
  public final ProgressBar videoProgress;

  private ItemLivetvBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView networkLogo, @NonNull TextView textVideoSeriesName,
      @NonNull TextView textVideoTime, @NonNull View verticalDivider,
      @NonNull ProgressBar videoProgress) {
    this.rootView = rootView;
    this.divider = divider;
    this.networkLogo = networkLogo;
    this.textVideoSeriesName = textVideoSeriesName;
    this.textVideoTime = textVideoTime;
    this.verticalDivider = verticalDivider;
    this.videoProgress = videoProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLivetvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLivetvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root only on request; a null parent with attachToParent
    // true throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_livetv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLivetvBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a break leaves the missing view's ID here for the message after
    // the block.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.network_logo;
      // The lookup result is cast to ImageView on assignment, so a view of another class with this
      // ID throws ClassCastException.
      ImageView networkLogo = ViewBindings.findChildViewById(rootView, id);
      if (networkLogo == null) {
        break missingId;
      }

      id = R.id.text_video_series_name;
      TextView textVideoSeriesName = ViewBindings.findChildViewById(rootView, id);
      if (textVideoSeriesName == null) {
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

      // The root is cast only here, so a root that is not a ConstraintLayout passes every lookup
      // and then throws ClassCastException.
      return new ItemLivetvBinding((ConstraintLayout) rootView, divider, networkLogo,
          textVideoSeriesName, textVideoTime, verticalDivider, videoProgress);
    }
    // Converts the ID left by the failed check into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
