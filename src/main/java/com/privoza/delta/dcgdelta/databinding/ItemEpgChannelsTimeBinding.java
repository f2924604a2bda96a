/*
 * Binds a layout holding a current-time label, an arrow image and a listing start-time label, so
 * callers reach them through typed fields instead of repeated id lookups. Callers either inflate
 * the layout, which hands the new root to bind, or pass an existing root to bind directly. Both
 * paths end in the private constructor with every field set, or in an exception naming the first
 * view that was not found.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class ItemEpgChannelsTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final ImageView currentTimeArrow;

  @NonNull
  public final TextView listingStartTime;

  private ItemEpgChannelsTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView currentTime,
      @NonNull ImageView currentTimeArrow, @NonNull TextView listingStartTime) {
    this.rootView = rootView;
    this.currentTime = currentTime;
    this.currentTimeArrow = currentTimeArrow;
    this.listingStartTime = listingStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpgChannelsTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpgChannelsTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when attaching, because with true LayoutInflater returns
    // the parent instead of the new root, and bind needs the root; the parent still supplies the
    // root's layout params.
    View root = inflater.inflate(R.layout.item_epg_channels_time, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpgChannelsTimeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in field order, so if several views are missing the error names the first of
      // them.
      id = R.id.current_time;
      TextView currentTime = ViewBindings.findChildViewById(rootView, id);
      if (currentTime == null) {
        break missingId;
      }

      id = R.id.current_time_arrow;
      ImageView currentTimeArrow = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeArrow == null) {
        break missingId;
      }

      id = R.id.listing_start_time;
      TextView listingStartTime = ViewBindings.findChildViewById(rootView, id);
      if (listingStartTime == null) {
        break missingId;
      }

      // The root itself becomes the binding's root; a layout whose root is not a LinearLayout
      // fails this cast with ClassCastException.
      return new ItemEpgChannelsTimeBinding((LinearLayout) rootView, currentTime, currentTimeArrow,
          listingStartTime);
    }
    // getResourceName gives the full package:type/entry name, so a missing arrow is reported as
    // ending in :id/current_time_arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
