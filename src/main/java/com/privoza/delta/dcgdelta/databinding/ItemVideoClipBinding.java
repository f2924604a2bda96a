/*
 * Wraps the item_video_clip layout in typed fields. bind looks up five required children, turns
 * the duration badge and metadata includes into nested bindings, and casts the root, which serves
 * both as getRoot and as videoClipLayout. The inflate overloads only create the tree and delegate
 * to bind, so every path to an instance passes the same checks.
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
import com.google.android.material.imageview.ShapeableImageView;

/**
 * The constructor is private and called only from bind, so all six public fields are non-null on
 * any instance.
 */
public final class ItemVideoClipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rooted at the durationBadge child, not a plain view.
   */
  @NonNull
  public final IncludeContentBadgeWithShadowBinding durationBadge;

  @NonNull
  public final ImageView itemNetworkLogo;

  @NonNull
  public final ShapeableImageView itemThumbnail;

  /**
   * A nested binding for the metadata include; its inner views are checked by its own bind.
   */
  @NonNull
  public final ItemCollectionMetadataBinding metadata;

  @NonNull
  public final View thumbnailTouchTarget;

  /**
   * The same object as rootView, so getRoot and this field refer to one layout.
   */
  @NonNull
  public final ConstraintLayout videoClipLayout;

  private ItemVideoClipBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeContentBadgeWithShadowBinding durationBadge,
      @NonNull ImageView itemNetworkLogo, @NonNull ShapeableImageView itemThumbnail,
      @NonNull ItemCollectionMetadataBinding metadata, @NonNull View thumbnailTouchTarget,
      @NonNull ConstraintLayout videoClipLayout) {
    this.rootView = rootView;
    this.durationBadge = durationBadge;
    this.itemNetworkLogo = itemNetworkLogo;
    this.itemThumbnail = itemThumbnail;
    this.metadata = metadata;
    this.thumbnailTouchTarget = thumbnailTouchTarget;
    this.videoClipLayout = videoClipLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoClipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach the returned root and provide its layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoClipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent lets layout params be generated, while attaching happens only through addView
    // below, which throws NullPointerException if parent is null and attachToParent is true.
    View root = inflater.inflate(R.layout.item_video_clip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoClipBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // After a break, control skips the return, and id still holds the id whose lookup returned
    // null.
    missingId: {
      id = R.id.durationBadge;
      View durationBadge = ViewBindings.findChildViewById(rootView, id);
      if (durationBadge == null) {
        break missingId;
      }
      // The badge's nested bind can throw for its own missing views before item_network_logo is
      // checked.
      IncludeContentBadgeWithShadowBinding binding_durationBadge = IncludeContentBadgeWithShadowBinding.bind(durationBadge);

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

      id = R.id.metadata;
      View metadata = ViewBindings.findChildViewById(rootView, id);
      if (metadata == null) {
        break missingId;
      }
      // The metadata include is bound here, so a fault inside it surfaces from that binding's bind
      // before thumbnail_touch_target is checked.
      ItemCollectionMetadataBinding binding_metadata = ItemCollectionMetadataBinding.bind(metadata);

      id = R.id.thumbnail_touch_target;
      View thumbnailTouchTarget = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailTouchTarget == null) {
        break missingId;
      }

      // Cast after all lookups, so a wrong root type is reported as ClassCastException only when
      // every child exists.
      ConstraintLayout videoClipLayout = (ConstraintLayout) rootView;

      return new ItemVideoClipBinding((ConstraintLayout) rootView, binding_durationBadge,
          itemNetworkLogo, itemThumbnail, binding_metadata, thumbnailTouchTarget, videoClipLayout);
    }
    // Example: if metadata is absent, three lookups and the badge bind succeed, and the message
    // names the metadata id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
