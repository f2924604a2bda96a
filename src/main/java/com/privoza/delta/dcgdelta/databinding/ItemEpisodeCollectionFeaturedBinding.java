/*
 * Binds the item_episode_collection_featured layout to typed fields so callers reach its views
 * without repeated lookups. Either inflate overload creates the layout and passes its root to
 * bind. bind finds each required child in a fixed order, wraps the content badge view in its own
 * nested binding, and throws if any id is absent. The root ConstraintLayout is also stored as
 * episodeContainer, so those two references always name the same object.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemEpisodeCollectionFeaturedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding built from the contentBadge child, not the raw child view.
   */
  @NonNull
  public final IncludeContentBadgeWithShadowBinding contentBadge;

  /**
   * Same object as rootView: bind casts the root itself instead of searching for a child with this
   * id.
   */
  @NonNull
  public final ConstraintLayout episodeContainer;

  @NonNull
  public final ShapeableImageView itemThumbnail;

  /**
   * A Barrier is a ConstraintLayout helper that positions its siblings and is not drawn.
   */
  @NonNull
  public final Barrier lockedHorzBarrier;

  @NonNull
  public final View thumbnailTouchTarget;

  private ItemEpisodeCollectionFeaturedBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeContentBadgeWithShadowBinding contentBadge,
      @NonNull ConstraintLayout episodeContainer, @NonNull ShapeableImageView itemThumbnail,
      @NonNull Barrier lockedHorzBarrier, @NonNull View thumbnailTouchTarget) {
    this.rootView = rootView;
    this.contentBadge = contentBadge;
    this.episodeContainer = episodeContainer;
    this.itemThumbnail = itemThumbnail;
    this.lockedHorzBarrier = lockedHorzBarrier;
    this.thumbnailTouchTarget = thumbnailTouchTarget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpisodeCollectionFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpisodeCollectionFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater make layout params that fit that parent, while attachToRoot
    // false leaves attaching to the addView below; when attachToParent is true, parent must not be
    // null or addView throws.
    View root = inflater.inflate(R.layout.item_episode_collection_featured, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpisodeCollectionFeaturedBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.contentBadge;
      // findChildViewById searches only below the root, not the root itself, and returns null when
      // no descendant has the id; a root that is not a ViewGroup gives null here and is reported
      // as a missing contentBadge.
      View contentBadge = ViewBindings.findChildViewById(rootView, id);
      if (contentBadge == null) {
        break missingId;
      }
      IncludeContentBadgeWithShadowBinding binding_contentBadge = IncludeContentBadgeWithShadowBinding.bind(contentBadge);

      // A ViewGroup root that passed the first lookup but is not a ConstraintLayout fails here
      // with ClassCastException, before the remaining three lookups run.
      ConstraintLayout episodeContainer = (ConstraintLayout) rootView;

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

      id = R.id.thumbnail_touch_target;
      View thumbnailTouchTarget = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailTouchTarget == null) {
        break missingId;
      }

      return new ItemEpisodeCollectionFeaturedBinding((ConstraintLayout) rootView,
          binding_contentBadge, episodeContainer, itemThumbnail, lockedHorzBarrier,
          thumbnailTouchTarget);
    }
    // getResourceName gives the full package:id/entry name, so an absent thumbnail_touch_target,
    // the last lookup, is reported under that entry after the first three views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
