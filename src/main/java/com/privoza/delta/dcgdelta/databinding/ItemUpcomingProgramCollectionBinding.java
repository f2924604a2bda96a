/*
 * Gives typed, non-null access to the views of the item_upcoming_program_collection row: two
 * nested bindings, for a content badge and for metadata, plus a network logo, a plain thumbnail
 * image and a touch-target view. An instance comes either from inflate, which builds the view tree
 * and passes it to bind, or from bind on a row that is already inflated. bind resolves the badge
 * first, then the metadata container, then the three plain views, and throws at the first id it
 * cannot find, so each public field of a returned instance is set.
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

public final class ItemUpcomingProgramCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding built from the view with id contentBadge; its own bind checks that view's
   * children.
   */
  @NonNull
  public final IncludeContentBadgeWithShadowBinding contentBadge;

  @NonNull
  public final ItemCollectionMetadataBinding itemMetadataContainer;

  @NonNull
  public final ImageView itemNetworkLogo;

  /**
   * Typed as a plain ImageView here, unlike the shapeable thumbnail of the special-collection
   * rows, so shape-specific calls are not available through this field.
   */
  @NonNull
  public final ImageView itemThumbnail;

  @NonNull
  public final View thumbnailTouchTarget;

  /**
   * Private, so an instance is only built by bind after both nested bindings and all three views
   * are found.
   */
  private ItemUpcomingProgramCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeContentBadgeWithShadowBinding contentBadge,
      @NonNull ItemCollectionMetadataBinding itemMetadataContainer,
      @NonNull ImageView itemNetworkLogo, @NonNull ImageView itemThumbnail,
      @NonNull View thumbnailTouchTarget) {
    this.rootView = rootView;
    this.contentBadge = contentBadge;
    this.itemMetadataContainer = itemMetadataContainer;
    this.itemNetworkLogo = itemNetworkLogo;
    this.itemThumbnail = itemThumbnail;
    this.thumbnailTouchTarget = thumbnailTouchTarget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpcomingProgramCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not applied, since the inflater has no
    // parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpcomingProgramCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated row; with true, LayoutInflater would return
    // parent instead and bind would search the wrong view, while parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.item_upcoming_program_collection, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpcomingProgramCollectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in `id` for the error message.
    int id;
    missingId: {
      id = R.id.contentBadge;
      View contentBadge = ViewBindings.findChildViewById(rootView, id);
      if (contentBadge == null) {
        break missingId;
      }
      // The badge's nested bind runs first, so a failure inside the badge is reported before the
      // metadata container or any plain view is checked.
      IncludeContentBadgeWithShadowBinding binding_contentBadge = IncludeContentBadgeWithShadowBinding.bind(contentBadge);

      id = R.id.item_metadata_container;
      View itemMetadataContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemMetadataContainer == null) {
        break missingId;
      }
      // Second nested bind; if both nested containers exist but each lacks a child, the badge's
      // error is the one thrown.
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

      id = R.id.thumbnail_touch_target;
      View thumbnailTouchTarget = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailTouchTarget == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here
      // even after every child was found.
      return new ItemUpcomingProgramCollectionBinding((ConstraintLayout) rootView,
          binding_contentBadge, binding_itemMetadataContainer, itemNetworkLogo, itemThumbnail,
          thumbnailTouchTarget);
    }
    // getResourceName gives the package:type/entry form, so an absent badge produces a message
    // ending in ":id/contentBadge".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
