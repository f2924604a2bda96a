/*
 * Binds the channel background and channel icon image views of the item_nation_channel_image
 * layout, whose root must be a ConstraintLayout. inflate creates the tree and hands it to bind,
 * which finds both children by id and throws naming the first one it cannot find, with
 * channel_background checked before channel_icon.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class ItemNationChannelImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView channelBackground;

  @NonNull
  public final ImageView channelIcon;

  private ItemNationChannelImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView channelBackground, @NonNull ImageView channelIcon) {
    this.rootView = rootView;
    this.channelBackground = channelBackground;
    this.channelIcon = channelIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNationChannelImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNationChannelImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the call returns the item root, and addView attaches
    // it when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_nation_channel_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNationChannelImageBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and its id is reported below.
    int id;
    missingId: {
      id = R.id.channel_background;
      ImageView channelBackground = ViewBindings.findChildViewById(rootView, id);
      if (channelBackground == null) {
        break missingId;
      }

      id = R.id.channel_icon;
      ImageView channelIcon = ViewBindings.findChildViewById(rootView, id);
      if (channelIcon == null) {
        break missingId;
      }

      // Reached only when both images were found; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ItemNationChannelImageBinding((ConstraintLayout) rootView, channelBackground,
          channelIcon);
    }
    // id holds whichever of the two lookups failed, expanded here to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
