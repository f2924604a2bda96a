/*
 * Wraps the item_upcoming_program_collection_featured layout in typed fields so callers need no
 * lookups of their own. Either inflate overload builds the view tree and passes it to bind. bind
 * finds each required child by id, wraps the two included sub-layouts in their own binding
 * classes, and builds the instance through the private constructor. The root must be a
 * ConstraintLayout, and it is stored twice: once as the value of getRoot and once as
 * episodeContainer. All fields are final, so a binding always points at the tree it was built
 * from.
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

/**
 * Every public field is set once, in bind, and is non-null afterwards, because bind throws instead
 * of returning a partial binding.
 */
public final class ItemUpcomingProgramCollectionFeaturedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a nested binding, not a view: its own root is the child with id contentBadge, and the
   * badge's inner views are reached through it.
   */
  @NonNull
  public final IncludeContentBadgeWithShadowBinding contentBadge;

  /**
   * Holds the same object as rootView, so changes made through this field and through getRoot act
   * on one layout.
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

  @NonNull
  public final Barrier networkLogoVertBarrier;

  @NonNull
  public final View thumbnailTouchTarget;

  /**
   * Private, so the only instances are those made by bind after every lookup has succeeded.
   */
  private ItemUpcomingProgramCollectionFeaturedBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeContentBadgeWithShadowBinding contentBadge,
      @NonNull ConstraintLayout episodeContainer,
      @NonNull ItemCollectionMetadataFeaturedBinding itemMetadataContainer,
      @NonNull ImageView itemNetworkLogo, @NonNull ImageView itemSeriesLogo,
      @NonNull TextView itemSeriesTitle, @NonNull ShapeableImageView itemThumbnail,
      @NonNull Barrier networkLogoVertBarrier, @NonNull View thumbnailTouchTarget) {
    this.rootView = rootView;
    this.contentBadge = contentBadge;
    this.episodeContainer = episodeContainer;
    this.itemMetadataContainer = itemMetadataContainer;
    this.itemNetworkLogo = itemNetworkLogo;
    this.itemSeriesLogo = itemSeriesLogo;
    this.itemSeriesTitle = itemSeriesTitle;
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
  public static ItemUpcomingProgramCollectionFeaturedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container; the caller
    // must attach it and supply params itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpcomingProgramCollectionFeaturedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while the hard false keeps the
    // addView below as the single place where attaching happens; when attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_upcoming_program_collection_featured, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws while the view is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemUpcomingProgramCollectionFeaturedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Any break skips the return and lands on the throw; id is assigned before each search, so at
    // that point it holds the resource id of the lookup that failed.
    missingId: {
      id = R.id.contentBadge;
      // findChildViewById infers its return type from the assignment, so a child with the right id
      // but an incompatible class throws ClassCastException instead of being reported as missing.
      View contentBadge = ViewBindings.findChildViewById(rootView, id);
      if (contentBadge == null) {
        break missingId;
      }
      // The nested bind does its own lookups inside the badge and can throw for a view missing
      // there, before any of the later checks in this method run.
      IncludeContentBadgeWithShadowBinding binding_contentBadge = IncludeContentBadgeWithShadowBinding.bind(contentBadge);

      // This cast happens before the remaining lookups, so a root that is not a ConstraintLayout
      // fails with ClassCastException even if every child exists.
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

      return new ItemUpcomingProgramCollectionFeaturedBinding((ConstraintLayout) rootView,
          binding_contentBadge, constraintLayout, binding_itemMetadataContainer, itemNetworkLogo,
          itemSeriesLogo, itemSeriesTitle, itemThumbnail, networkLogoVertBarrier,
          thumbnailTouchTarget);
    }
    // Example: if item_series_logo is absent, the first three lookups succeed, and id still equals
    // R.id.item_series_logo at the break. The message then ends with the package-qualified name of
    // that id, for example ending in id/item_series_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
