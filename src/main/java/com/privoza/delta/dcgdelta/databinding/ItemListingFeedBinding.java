/*
 * Holds typed references to the views of the item_listing_feed layout so callers reach them
 * without repeated id lookups. Both inflate overloads expand the layout and hand its root to bind.
 * bind resolves each required child by id, and for the included badge it delegates to
 * IncludeContentBadgeNoShadowBinding.bind. Because the constructor is private, an instance can
 * only come from bind, called directly or through inflate. bind either builds the binding or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class ItemListingFeedBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the included badge layout rather than a bare view, so the badge's own children are
   * reached through this nested binding.
   */
  @NonNull
  public final IncludeContentBadgeNoShadowBinding contentBadge;

  @NonNull
  public final ImageView contentLocked;

  @NonNull
  public final TextView episodeTitle;

  @NonNull
  public final ImageView feedThumbnail;

  @NonNull
  public final TextView listingMetaText;

  @NonNull
  public final ImageView networkLogo;

  private ItemListingFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeContentBadgeNoShadowBinding contentBadge, @NonNull ImageView contentLocked,
      @NonNull TextView episodeTitle, @NonNull ImageView feedThumbnail,
      @NonNull TextView listingMetaText, @NonNull ImageView networkLogo) {
    this.rootView = rootView;
    this.contentBadge = contentBadge;
    this.contentLocked = contentLocked;
    this.episodeTitle = episodeTitle;
    this.feedThumbnail = feedThumbnail;
    this.listingMetaText = listingMetaText;
    this.networkLogo = networkLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout attributes get no container to produce
   * LayoutParams from; use the three-argument form when the row will sit inside a ViewGroup.
   */
  @NonNull
  public static ItemListingFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListingFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's LayoutParams from
    // parent while returning the root itself rather than parent, which is what bind needs;
    // attaching is then done by hand below.
    View root = inflater.inflate(R.layout.item_listing_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListingFeedBinding bind(@NonNull View rootView) {
    int id;
    // Each required lookup stores its id before searching, so a break out of this labeled block
    // leaves id naming the view that was missing; the checks run in the order below and stop at
    // the first miss.
    missingId: {
      id = R.id.content_badge;
      View contentBadge = ViewBindings.findChildViewById(rootView, id);
      if (contentBadge == null) {
        break missingId;
      }
      // The nested bind runs as soon as the include is found and works on the include's root, not
      // on rootView.
      IncludeContentBadgeNoShadowBinding binding_contentBadge = IncludeContentBadgeNoShadowBinding.bind(contentBadge);

      id = R.id.content_locked;
      ImageView contentLocked = ViewBindings.findChildViewById(rootView, id);
      if (contentLocked == null) {
        break missingId;
      }

      id = R.id.episode_title;
      TextView episodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (episodeTitle == null) {
        break missingId;
      }

      id = R.id.feed_thumbnail;
      ImageView feedThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (feedThumbnail == null) {
        break missingId;
      }

      id = R.id.listing_meta_text;
      TextView listingMetaText = ViewBindings.findChildViewById(rootView, id);
      if (listingMetaText == null) {
        break missingId;
      }

      id = R.id.network_logo;
      ImageView networkLogo = ViewBindings.findChildViewById(rootView, id);
      if (networkLogo == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a root of any other type throws
      // ClassCastException here.
      return new ItemListingFeedBinding((ConstraintLayout) rootView, binding_contentBadge,
          contentLocked, episodeTitle, feedThumbnail, listingMetaText, networkLogo);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so if
    // episode_title were absent the message would end in id/episode_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
