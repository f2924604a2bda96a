/*
 * Binds the item_live_now layout, a ConstraintLayout row whose seven children are all required,
 * two of them included layouts. bind looks up each child in a fixed order. For each included
 * child, it finds the include's root by id and passes it to that layout's own binding class,
 * IncludeContentBadgeWithShadowBinding or ItemCollectionMetadataBinding. The included views are
 * then reached through the nested binding fields. The first missing child ends the lookups with a
 * NullPointerException naming its id.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class ItemLiveNowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeContentBadgeWithShadowBinding contentBadge;

  /**
   * Nested binding for the metadata include; its bind runs during this class's bind, before the
   * remaining lookups.
   */
  @NonNull
  public final ItemCollectionMetadataBinding itemMetadataContainer;

  @NonNull
  public final ImageView itemNetworkLogo;

  @NonNull
  public final ImageView itemThumbnail;

  /**
   * A ConstraintLayout Barrier positions views relative to others and is not drawn, yet bind still
   * treats it as required.
   */
  @NonNull
  public final Barrier lockedHorzBarrier;

  /**
   * Held as a plain View, so its concrete type in the layout is not exposed here.
   */
  @NonNull
  public final View thumbnailTouchTarget;

  @NonNull
  public final ProgressBar videoProgressBookmark;

  /**
   * Private, so instances come only from bind, which supplies every argument non-null.
   */
  private ItemLiveNowBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeContentBadgeWithShadowBinding contentBadge,
      @NonNull ItemCollectionMetadataBinding itemMetadataContainer,
      @NonNull ImageView itemNetworkLogo, @NonNull ImageView itemThumbnail,
      @NonNull Barrier lockedHorzBarrier, @NonNull View thumbnailTouchTarget,
      @NonNull ProgressBar videoProgressBookmark) {
    this.rootView = rootView;
    this.contentBadge = contentBadge;
    this.itemMetadataContainer = itemMetadataContainer;
    this.itemNetworkLogo = itemNetworkLogo;
    this.itemThumbnail = itemThumbnail;
    this.lockedHorzBarrier = lockedHorzBarrier;
    this.thumbnailTouchTarget = thumbnailTouchTarget;
    this.videoProgressBookmark = videoProgressBookmark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveNowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Deferring the attach keeps the returned view as the root for bind while parent still
    // supplies its LayoutParams.
    View root = inflater.inflate(R.layout.item_live_now, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveNowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id is spelled contentBadge, not content_badge, so it resolves to a different R.id
      // constant than the badge lookup in ItemListingFeedBinding.
      id = R.id.contentBadge;
      View contentBadge = ViewBindings.findChildViewById(rootView, id);
      if (contentBadge == null) {
        break missingId;
      }
      // The nested bind works on the include's root, so the badge's inner views are looked up
      // within the badge, not across the whole row.
      IncludeContentBadgeWithShadowBinding binding_contentBadge = IncludeContentBadgeWithShadowBinding.bind(contentBadge);

      id = R.id.item_metadata_container;
      View itemMetadataContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemMetadataContainer == null) {
        break missingId;
      }
      // Runs only after the badge has been found and bound, so a missing badge is reported before
      // this include is examined.
      ItemCollectionMetadataBinding binding_itemMetadataContainer = ItemCollectionMetadataBinding.bind(itemMetadataContainer);

      id = R.id.item_network_logo;
      ImageView itemNetworkLogo = ViewBindings.findChildViewById(rootView, id);
      if (itemNetworkLogo == null) {
        break missingId;
      }

      id = R.id.item_thumbnail;
      ImageView itemThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (itemThumbnail == null) {
        break missingId;
      }

      // Barrier is a View subclass, so it is found and null-checked like any other child.
      id = R.id.locked_horz_barrier;
      Barrier lockedHorzBarrier = ViewBindings.findChildViewById(rootView, id);
      if (lockedHorzBarrier == null) {
        break missingId;
      }

      id = R.id.thumbnail_touch_target;
      View thumbnailTouchTarget = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailTouchTarget == null) {
        break missingId;
      }

      id = R.id.video_progress_bookmark;
      ProgressBar videoProgressBookmark = ViewBindings.findChildViewById(rootView, id);
      if (videoProgressBookmark == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ItemLiveNowBinding((ConstraintLayout) rootView, binding_contentBadge,
          binding_itemMetadataContainer, itemNetworkLogo, itemThumbnail, lockedHorzBarrier,
          thumbnailTouchTarget, videoProgressBookmark);
    }
    // The resolved name carries the last id assigned, so if only video_progress_bookmark were
    // absent the message would end in id/video_progress_bookmark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
