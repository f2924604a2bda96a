/*
 * Binds the item_listing_feed_heading layout, a LinearLayout root holding two required children: a
 * plain View, divider, and a TextView, episodeTitle. bind resolves them in that order and stops at
 * the first one it cannot find. If both were missing, the exception would name divider, because it
 * is checked first.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class ItemListingFeedHeadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so only generic View operations are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView episodeTitle;

  private ItemListingFeedHeadingBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TextView episodeTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.episodeTitle = episodeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListingFeedHeadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListingFeedHeadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so the inflater returns the root itself for bind, while parent still
    // supplies its LayoutParams.
    View root = inflater.inflate(R.layout.item_listing_feed_heading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListingFeedHeadingBinding bind(@NonNull View rootView) {
    int id;
    // id keeps whichever view was looked up last, so the thrown message names the first absent
    // view in this order.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.episode_title;
      TextView episodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (episodeTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemListingFeedHeadingBinding((LinearLayout) rootView, divider, episodeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
