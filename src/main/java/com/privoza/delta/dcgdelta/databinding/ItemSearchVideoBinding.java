/*
 * Binds the item_search_video layout to typed fields: five guidelines, a dimmer, an image
 * container, two images and an included badge layout. inflate builds the tree and calls bind,
 * which checks each child in order and throws on the first one missing. The included badge becomes
 * a nested binding object rather than a plain view. The ConstraintLayout root is kept twice, as
 * rootView and searchItemContainer.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class ItemSearchVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline badgeBottomGuideline;

  @NonNull
  public final Guideline badgeRightGuideline;

  @NonNull
  public final Guideline badgeTopGuideline;

  @NonNull
  public final Guideline bottomGuideline;

  /**
   * A nested binding, not a view. Its root is the view found under R.id.contentBadge, and bind
   * fills it before the outer binding is built.
   */
  @NonNull
  public final IncludeContentBadgeNoShadowBinding contentBadge;

  @NonNull
  public final View dimmerView;

  @NonNull
  public final ConstraintLayout imageContainer;

  /**
   * The same object as rootView. It comes from casting the root, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout searchItemContainer;

  @NonNull
  public final ImageView searchItemVideoImage;

  @NonNull
  public final ImageView searchNetworkBadge;

  @NonNull
  public final Guideline topGuideline;

  private ItemSearchVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline badgeBottomGuideline, @NonNull Guideline badgeRightGuideline,
      @NonNull Guideline badgeTopGuideline, @NonNull Guideline bottomGuideline,
      @NonNull IncludeContentBadgeNoShadowBinding contentBadge, @NonNull View dimmerView,
      @NonNull ConstraintLayout imageContainer, @NonNull ConstraintLayout searchItemContainer,
      @NonNull ImageView searchItemVideoImage, @NonNull ImageView searchNetworkBadge,
      @NonNull Guideline topGuideline) {
    this.rootView = rootView;
    this.badgeBottomGuideline = badgeBottomGuideline;
    this.badgeRightGuideline = badgeRightGuideline;
    this.badgeTopGuideline = badgeTopGuideline;
    this.bottomGuideline = bottomGuideline;
    this.contentBadge = contentBadge;
    this.dimmerView = dimmerView;
    this.imageContainer = imageContainer;
    this.searchItemContainer = searchItemContainer;
    this.searchItemVideoImage = searchItemVideoImage;
    this.searchNetworkBadge = searchNetworkBadge;
    this.topGuideline = topGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. It must be non-null when attachToParent is true,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.item_search_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // A break from a failed lookup leaves id at that lookup's id and skips the constructor.
    missingId: {
      id = R.id.badge_bottom_guideline;
      Guideline badgeBottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (badgeBottomGuideline == null) {
        break missingId;
      }

      id = R.id.badge_right_guideline;
      Guideline badgeRightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (badgeRightGuideline == null) {
        break missingId;
      }

      id = R.id.badge_top_guideline;
      Guideline badgeTopGuideline = ViewBindings.findChildViewById(rootView, id);
      if (badgeTopGuideline == null) {
        break missingId;
      }

      id = R.id.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.contentBadge;
      // The included layout's root is found by the include's id, and only its presence is checked
      // here.
      View contentBadge = ViewBindings.findChildViewById(rootView, id);
      if (contentBadge == null) {
        break missingId;
      }
      // The include's own children are bound at once by the nested class, before the remaining
      // outer lookups run.
      IncludeContentBadgeNoShadowBinding binding_contentBadge = IncludeContentBadgeNoShadowBinding.bind(contentBadge);

      id = R.id.dimmer_view;
      View dimmerView = ViewBindings.findChildViewById(rootView, id);
      if (dimmerView == null) {
        break missingId;
      }

      id = R.id.image_container;
      ConstraintLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      // This cast sits after seven lookups, so a wrongly typed root fails with ClassCastException
      // only once those children have all been found.
      ConstraintLayout searchItemContainer = (ConstraintLayout) rootView;

      id = R.id.search_item_video_image;
      ImageView searchItemVideoImage = ViewBindings.findChildViewById(rootView, id);
      if (searchItemVideoImage == null) {
        break missingId;
      }

      id = R.id.search_network_badge;
      ImageView searchNetworkBadge = ViewBindings.findChildViewById(rootView, id);
      if (searchNetworkBadge == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      return new ItemSearchVideoBinding((ConstraintLayout) rootView, badgeBottomGuideline,
          badgeRightGuideline, badgeTopGuideline, bottomGuideline, binding_contentBadge, dimmerView,
          imageContainer, searchItemContainer, searchItemVideoImage, searchNetworkBadge,
          topGuideline);
    }
    // Example: if the network badge is absent, id stays R.id.search_network_badge, and the message
    // ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
