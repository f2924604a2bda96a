/*
 * Binds the item_listing_feed_with_icon layout, a CardView row with more than one layout variant.
 * bind sorts the children into required views, which make it throw when absent, and optional
 * views, which are stored as null when the loaded variant lacks them. Callers must null-check
 * feedThumbnailGradient, feedThumbnailGradientSelected, guideline, showTitle and tabletCardView
 * before use. The other six view fields hold the views found under the root once bind returns.
 * Inflation follows the same path as the other bindings: inflate expands the layout, optionally
 * attaches it, then calls bind.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class ItemListingFeedWithIconBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView contentBell;

  @NonNull
  public final ImageView contentLocked;

  @NonNull
  public final TextView episodeTitle;

  @NonNull
  public final ImageView feedThumbnail;

  /**
   * May be null; set only when the inflated variant contains feed_thumbnail_gradient.
   */
  @Nullable
  public final ImageView feedThumbnailGradient;

  @Nullable
  public final ImageView feedThumbnailGradientSelected;

  /**
   * A ConstraintLayout Guideline only positions other views and draws nothing; it is null when the
   * variant omits it.
   */
  @Nullable
  public final Guideline guideline;

  @NonNull
  public final TextView listingMetaText;

  @NonNull
  public final ImageView networkLogo;

  @Nullable
  public final TextView showTitle;

  /**
   * Non-null only when the loaded variant includes the tabletCardView container.
   */
  @Nullable
  public final ConstraintLayout tabletCardView;

  private ItemListingFeedWithIconBinding(@NonNull CardView rootView,
      @NonNull ImageView contentBell, @NonNull ImageView contentLocked,
      @NonNull TextView episodeTitle, @NonNull ImageView feedThumbnail,
      @Nullable ImageView feedThumbnailGradient,
      @Nullable ImageView feedThumbnailGradientSelected, @Nullable Guideline guideline,
      @NonNull TextView listingMetaText, @NonNull ImageView networkLogo,
      @Nullable TextView showTitle, @Nullable ConstraintLayout tabletCardView) {
    this.rootView = rootView;
    this.contentBell = contentBell;
    this.contentLocked = contentLocked;
    this.episodeTitle = episodeTitle;
    this.feedThumbnail = feedThumbnail;
    this.feedThumbnailGradient = feedThumbnailGradient;
    this.feedThumbnailGradientSelected = feedThumbnailGradientSelected;
    this.guideline = guideline;
    this.listingMetaText = listingMetaText;
    this.networkLogo = networkLogo;
    this.showTitle = showTitle;
    this.tabletCardView = tabletCardView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListingFeedWithIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListingFeedWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root, not parent, comes back for bind, while parent still
    // shapes its LayoutParams.
    View root = inflater.inflate(R.layout.item_listing_feed_with_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListingFeedWithIconBinding bind(@NonNull View rootView) {
    int id;
    // Only the required lookups assign id before searching, so when the block is left by break, id
    // names the required view that was missing.
    missingId: {
      id = R.id.content_bell;
      ImageView contentBell = ViewBindings.findChildViewById(rootView, id);
      if (contentBell == null) {
        break missingId;
      }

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

      // Optional views, absent in some layout variants
      ImageView feedThumbnailGradient = ViewBindings.findChildViewById(rootView, R.id.feed_thumbnail_gradient);

      // The optional lookups pass their id straight to findChildViewById and never touch id, so a
      // missing optional view cannot change which id the exception reports.
      ImageView feedThumbnailGradientSelected = ViewBindings.findChildViewById(rootView,
          R.id.feed_thumbnail_gradient_selected);

      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);

      // listing_meta_text is checked after the optional views, and id is reset here, so if it is
      // missing the message ends in id/listing_meta_text rather than naming feed_thumbnail.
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

      // showTitle and tabletCardView, like the gradients and guideline, stay null when absent
      // instead of breaking out.
      TextView showTitle = ViewBindings.findChildViewById(rootView, R.id.show_title);

      ConstraintLayout tabletCardView = ViewBindings.findChildViewById(rootView, R.id.tabletCardView);

      // The cast requires a CardView root in every variant; any other root type throws
      // ClassCastException.
      return new ItemListingFeedWithIconBinding((CardView) rootView, contentBell, contentLocked,
          episodeTitle, feedThumbnail, feedThumbnailGradient, feedThumbnailGradientSelected,
          guideline, listingMetaText, networkLogo, showTitle, tabletCardView);
    }
    // Reached only through a break from a required lookup, so the resolved name is always that of
    // a required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
