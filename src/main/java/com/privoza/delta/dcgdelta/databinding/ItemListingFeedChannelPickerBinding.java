/*
 * Binds the item_listing_feed_channel_picker layout, whose root must be a ConstraintLayout holding
 * one required TextView, channelFilter. inflate expands the layout and passes its root to bind.
 * bind looks up the TextView by id and either builds the binding or throws a NullPointerException
 * that names the missing id.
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

public final class ItemListingFeedChannelPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView channelFilter;

  private ItemListingFeedChannelPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView channelFilter) {
    this.rootView = rootView;
    this.channelFilter = channelFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListingFeedChannelPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListingFeedChannelPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets LayoutParams derived from parent
    // while the root itself, not parent, is what bind receives.
    View root = inflater.inflate(R.layout.item_listing_feed_channel_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListingFeedChannelPickerBinding bind(@NonNull View rootView) {
    int id;
    // With a single required view, a break can only come from channel_filter being absent, so id
    // names it whenever the throw below runs.
    missingId: {
      id = R.id.channel_filter;
      TextView channelFilter = ViewBindings.findChildViewById(rootView, id);
      if (channelFilter == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemListingFeedChannelPickerBinding((ConstraintLayout) rootView, channelFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
