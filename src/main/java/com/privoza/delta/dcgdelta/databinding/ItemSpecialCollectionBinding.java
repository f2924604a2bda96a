/*
 * Binds the item_special_collection layout: a thumbnail, a network logo, a title, a touch-target
 * view, a barrier, and two included sub-layouts for the content badge and the lock icon. inflate
 * builds the layout and hands its root to bind. bind looks up each id in a fixed order, wraps the
 * two includes in their own binding classes, and builds the instance through the private
 * constructor. Every stored reference is therefore non-null. A missing view ends bind with a
 * NullPointerException naming its resource id.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemSpecialCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding for the included contentBadge layout. Its lookup runs first in this class's bind, so
   * its absence is reported before any other missing view.
   */
  @NonNull
  public final IncludeContentBadgeWithShadowBinding contentBadge;

  @NonNull
  public final ImageView itemNetworkLogo;

  @NonNull
  public final ShapeableImageView itemThumbnail;

  @NonNull
  public final Barrier lockedHorzBarrier;

  @NonNull
  public final IncludeLockedIconBinding lockedIcon;

  /**
   * Held as a plain View, so a view of any type carrying the thumbnail_touch_target id satisfies
   * bind.
   */
  @NonNull
  public final View thumbnailTouchTarget;

  @NonNull
  public final TextView titleText;

  private ItemSpecialCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeContentBadgeWithShadowBinding contentBadge,
      @NonNull ImageView itemNetworkLogo, @NonNull ShapeableImageView itemThumbnail,
      @NonNull Barrier lockedHorzBarrier, @NonNull IncludeLockedIconBinding lockedIcon,
      @NonNull View thumbnailTouchTarget, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentBadge = contentBadge;
    this.itemNetworkLogo = itemNetworkLogo;
    this.itemThumbnail = itemThumbnail;
    this.lockedHorzBarrier = lockedHorzBarrier;
    this.lockedIcon = lockedIcon;
    this.thumbnailTouchTarget = thumbnailTouchTarget;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpecialCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpecialCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so the inflater only reads LayoutParams from parent. A true
    // attachToParent then calls parent.addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_special_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpecialCollectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id still set to the id being searched. For example, a
    // missing locked_icon leaves R.id.locked_icon for the message.
    missingId: {
      id = R.id.contentBadge;
      View contentBadge = ViewBindings.findChildViewById(rootView, id);
      if (contentBadge == null) {
        break missingId;
      }
      IncludeContentBadgeWithShadowBinding binding_contentBadge = IncludeContentBadgeWithShadowBinding.bind(contentBadge);

      id = R.id.item_network_logo;
      ImageView itemNetworkLogo = ViewBindings.findChildViewById(rootView, id);
      if (itemNetworkLogo == null) {
        break missingId;
      }

      id = R.id.item_thumbnail;
      ShapeableImageView itemThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (itemThumbnail == null) {
        break missingId;
      }

      id = R.id.locked_horz_barrier;
      Barrier lockedHorzBarrier = ViewBindings.findChildViewById(rootView, id);
      if (lockedHorzBarrier == null) {
        break missingId;
      }

      id = R.id.locked_icon;
      View lockedIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockedIcon == null) {
        break missingId;
      }
      // The view found under locked_icon becomes the root of the nested IncludeLockedIconBinding.
      IncludeLockedIconBinding binding_lockedIcon = IncludeLockedIconBinding.bind(lockedIcon);

      id = R.id.thumbnail_touch_target;
      View thumbnailTouchTarget = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailTouchTarget == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemSpecialCollectionBinding((ConstraintLayout) rootView, binding_contentBadge,
          itemNetworkLogo, itemThumbnail, lockedHorzBarrier, binding_lockedIcon,
          thumbnailTouchTarget, titleText);
    }
    // Only the first missing view in lookup order is named; the lookups after it are never
    // reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
