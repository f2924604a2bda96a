/*
 * Binds the views of the item_live_now_featured layout into one object of typed, final references,
 * so callers reach each child without repeated lookups. A caller either inflates the layout
 * through an inflate overload, which hands the new root to bind, or passes an already inflated
 * root to bind directly. bind finds each required child by ID in a fixed order and wraps the
 * content badge and metadata container in their own binding classes. It throws a
 * NullPointerException naming the first ID it cannot find, so any instance holds all its views.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;
import com.google.android.material.imageview.ShapeableImageView;

@SuppressWarnings("unused")
public final class ItemLiveNowFeaturedBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the root view here and also as episodeContainer, so both
   * fields hold the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeContentBadgeWithShadowBinding contentBadge;

  /**
   * Not a separate child: bind assigns the root view itself, so padding, visibility or listeners
   * set here apply to the whole item.
   */
  @NonNull
  public final ConstraintLayout episodeContainer;

  @NonNull
  public final ItemCollectionMetadataFeaturedBinding itemMetadataContainer;

  @NonNull
  public final ImageView itemNetworkLogo;

  @NonNull
  public final ImageView itemSeriesLogo;

  @NonNull
  public final TextView itemSeriesTitle;

  @NonNull
  public final ShapeableImageView itemThumbnail;

  /**
   * Barrier is a ConstraintLayout helper whose position comes from the views it references rather
   * than a drawn view; it is looked up and held like any other child.
   */
  @NonNull
  public final Barrier lockedHorzBarrier;

  @NonNull
  public final Barrier networkLogoVertBarrier;

  @NonNull
  public final View thumbnailTouchTarget;

  @NonNull
  public final ProgressBar videoProgressBookmark;

  private ItemLiveNowFeaturedBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeContentBadgeWithShadowBinding contentBadge,
      @NonNull ConstraintLayout episodeContainer,
      @NonNull ItemCollectionMetadataFeaturedBinding itemMetadataContainer,
      @NonNull ImageView itemNetworkLogo, @NonNull ImageView itemSeriesLogo,
      @NonNull TextView itemSeriesTitle, @NonNull ShapeableImageView itemThumbnail,
      @NonNull Barrier lockedHorzBarrier, @NonNull Barrier networkLogoVertBarrier,
      @NonNull View thumbnailTouchTarget, @NonNull ProgressBar videoProgressBookmark) {
    this.rootView = rootView;
    this.contentBadge = contentBadge;
    this.episodeContainer = episodeContainer;
    this.itemMetadataContainer = itemMetadataContainer;
    this.itemNetworkLogo = itemNetworkLogo;
    this.itemSeriesLogo = itemSeriesLogo;
    this.itemSeriesTitle = itemSeriesTitle;
    this.itemThumbnail = itemThumbnail;
    this.lockedHorzBarrier = lockedHorzBarrier;
    this.networkLogoVertBarrier = networkLogoVertBarrier;
    this.thumbnailTouchTarget = thumbnailTouchTarget;
    this.videoProgressBookmark = videoProgressBookmark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so layout parameters declared on the layout's root are not applied until
   * the view is added to a container.
   */
  @NonNull
  public static ItemLiveNowFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveNowFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root afterwards; a non-null parent only supplies
    // layout parameters. attachToParent true with a null parent fails with a NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.item_live_now_featured, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveNowFeaturedBinding bind(@NonNull View rootView) {
    // id keeps the ID of the lookup in progress, so when a check breaks out of the labeled block
    // the message below names exactly that view; lookups run in the order written, so only the
    // first missing view is reported.
    int id;
    missingId: {
      id = R.id.contentBadge;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when no descendant has the ID.
      View contentBadge = ViewBindings.findChildViewById(rootView, id);
      if (contentBadge == null) {
        break missingId;
      }
      // Any exception the nested bind raises for a view inside the included layout propagates out
      // unchanged, without the message below.
      IncludeContentBadgeWithShadowBinding binding_contentBadge = IncludeContentBadgeWithShadowBinding.bind(contentBadge);

      // Cast rather than looked up, so a root of another class throws ClassCastException here,
      // before the remaining lookups run.
      ConstraintLayout episodeContainer = (ConstraintLayout) rootView;

      id = R.id.item_metadata_container;
      View itemMetadataContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemMetadataContainer == null) {
        break missingId;
      }
      ItemCollectionMetadataFeaturedBinding binding_itemMetadataContainer = ItemCollectionMetadataFeaturedBinding.bind(itemMetadataContainer);

      id = R.id.item_network_logo;
      ImageView itemNetworkLogo = ViewBindings.findChildViewById(rootView, id);
      if (itemNetworkLogo == null) {
        break missingId;
      }

      id = R.id.item_series_logo;
      ImageView itemSeriesLogo = ViewBindings.findChildViewById(rootView, id);
      if (itemSeriesLogo == null) {
        break missingId;
      }

      id = R.id.item_series_title;
      TextView itemSeriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemSeriesTitle == null) {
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

      id = R.id.network_logo_vert_barrier;
      Barrier networkLogoVertBarrier = ViewBindings.findChildViewById(rootView, id);
      if (networkLogoVertBarrier == null) {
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

      return new ItemLiveNowFeaturedBinding((ConstraintLayout) rootView, binding_contentBadge,
          episodeContainer, binding_itemMetadataContainer, itemNetworkLogo, itemSeriesLogo,
          itemSeriesTitle, itemThumbnail, lockedHorzBarrier, networkLogoVertBarrier,
          thumbnailTouchTarget, videoProgressBookmark);
    }
    // Converts the numeric ID left in id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
