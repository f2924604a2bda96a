/*
 * Binds the item_epg_channels_call_sign layout: a ConstraintLayout root with a background View, a
 * call-sign image and a selection image, all required. inflate builds the tree and calls bind.
 * bind resolves the three children in order and throws a NullPointerException naming the first one
 * it cannot find.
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

public final class ItemEpgChannelsCallSignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only generic View methods are available on it without a cast.
   */
  @NonNull
  public final View epgChannelCallSignBg;

  @NonNull
  public final ImageView epgChannelCallSignImage;

  @NonNull
  public final ImageView epgChannelSelected;

  private ItemEpgChannelsCallSignBinding(@NonNull ConstraintLayout rootView,
      @NonNull View epgChannelCallSignBg, @NonNull ImageView epgChannelCallSignImage,
      @NonNull ImageView epgChannelSelected) {
    this.rootView = rootView;
    this.epgChannelCallSignBg = epgChannelCallSignBg;
    this.epgChannelCallSignImage = epgChannelCallSignImage;
    this.epgChannelSelected = epgChannelSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpgChannelsCallSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view with no parent and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpgChannelsCallSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A true attachToParent leads to addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_epg_channels_call_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpgChannelsCallSignBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of checks is background, image, then selection marker. If several are missing,
      // only the first in this order is reported.
      id = R.id.epg_channel_call_sign_bg;
      View epgChannelCallSignBg = ViewBindings.findChildViewById(rootView, id);
      if (epgChannelCallSignBg == null) {
        break missingId;
      }

      id = R.id.epg_channel_call_sign_image;
      ImageView epgChannelCallSignImage = ViewBindings.findChildViewById(rootView, id);
      if (epgChannelCallSignImage == null) {
        break missingId;
      }

      id = R.id.epg_channel_selected;
      ImageView epgChannelSelected = ViewBindings.findChildViewById(rootView, id);
      if (epgChannelSelected == null) {
        break missingId;
      }

      // The cast demands a ConstraintLayout root in the layout file; anything else throws
      // ClassCastException here.
      return new ItemEpgChannelsCallSignBinding((ConstraintLayout) rootView, epgChannelCallSignBg,
          epgChannelCallSignImage, epgChannelSelected);
    }
    // Runs only after a lookup fails. The failed id's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
