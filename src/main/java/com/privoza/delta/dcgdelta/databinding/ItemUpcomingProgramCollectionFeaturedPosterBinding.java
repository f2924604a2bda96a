/*
 * Wraps the item_upcoming_program_collection_featured_poster layout in typed fields. The inflate
 * overloads produce a tree, and bind checks six required children in a fixed order, wrapping the
 * badge and metadata includes in their own bindings. The root ConstraintLayout doubles as
 * episodeContainer. Unlike the featured item binding, this one has no series logo or series title
 * fields.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Instances exist only after bind has confirmed every listed child, so no public field is null.
 */
public final class ItemUpcomingProgramCollectionFeaturedPosterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding whose root is the contentBadge child; the badge's own views hang off it.
   */
  @NonNull
  public final IncludeContentBadgeWithShadowBinding contentBadge;

  /**
   * Refers to the root view itself, the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout episodeContainer;

  @NonNull
  public final ItemCollectionMetadataFeaturedBinding itemMetadataContainer;

  @NonNull
  public final ImageView itemNetworkLogo;

  @NonNull
  public final ShapeableImageView itemThumbnail;

  @NonNull
  public final Barrier networkLogoVertBarrier;

  @NonNull
  public final View thumbnailTouchTarget;

  private ItemUpcomingProgramCollectionFeaturedPosterBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeContentBadgeWithShadowBinding contentBadge,
      @NonNull ConstraintLayout episodeContainer,
      @NonNull ItemCollectionMetadataFeaturedBinding itemMetadataContainer,
      @NonNull ImageView itemNetworkLogo, @NonNull ShapeableImageView itemThumbnail,
      @NonNull Barrier networkLogoVertBarrier, @NonNull View thumbnailTouchTarget) {
    this.rootView = rootView;
    this.contentBadge = contentBadge;
    this.episodeContainer = episodeContainer;
    this.itemMetadataContainer = itemMetadataContainer;
    this.itemNetworkLogo = itemNetworkLogo;
    this.itemThumbnail = itemThumbnail;
    this.networkLogoVertBarrier = networkLogoVertBarrier;
    this.thumbnailTouchTarget = thumbnailTouchTarget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpcomingProgramCollectionFeaturedPosterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent and no attach, the returned root has no container layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpcomingProgramCollectionFeaturedPosterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater still receives parent so that it can generate matching layout params, but
    // attaching is left to addView below; attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_upcoming_program_collection_featured_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view may already be attached, so a failed lookup leaves it in parent.
    return bind(root);
  }

  @NonNull
  public static ItemUpcomingProgramCollectionFeaturedPosterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break jumps past the return to the throw, with id holding the last id assigned, which is
    // the one whose search came back null.
    missingId: {
      id = R.id.contentBadge;
      View contentBadge = ViewBindings.findChildViewById(rootView, id);
      if (contentBadge == null) {
        break missingId;
      }
      // The badge's nested bind may throw for its own missing inner views before the later lookups
      // here are reached.
      IncludeContentBadgeWithShadowBinding binding_contentBadge = IncludeContentBadgeWithShadowBinding.bind(contentBadge);

      // A non-ConstraintLayout root fails at this cast with ClassCastException, ahead of the
      // remaining lookups.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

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

      id = R.id.item_thumbnail;
      // The target type is inferred, so a view with this id that is not a ShapeableImageView
      // throws ClassCastException instead of taking the missing-view path.
      ShapeableImageView itemThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (itemThumbnail == null) {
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

      return new ItemUpcomingProgramCollectionFeaturedPosterBinding((ConstraintLayout) rootView,
          binding_contentBadge, constraintLayout, binding_itemMetadataContainer, itemNetworkLogo,
          itemThumbnail, networkLogoVertBarrier, thumbnailTouchTarget);
    }
    // Example: if network_logo_vert_barrier is absent, four lookups pass, and the message names
    // that id by its package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
