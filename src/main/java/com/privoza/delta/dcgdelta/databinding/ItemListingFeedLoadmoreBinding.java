/*
 * Holds the item_listing_feed_loadmore layout, whose FrameLayout root has no child views bound by
 * id. bind only checks and casts the root, so unlike the other bindings it has no missing-child
 * case.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privoza.delta.dcgdelta.R;

public final class ItemListingFeedLoadmoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemListingFeedLoadmoreBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListingFeedLoadmoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListingFeedLoadmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_listing_feed_loadmore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListingFeedLoadmoreBinding bind(@NonNull View rootView) {
    // Casting null to FrameLayout would succeed and give a binding whose getRoot returns null, so
    // this check fails early with a message naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a FrameLayout.
    return new ItemListingFeedLoadmoreBinding((FrameLayout) rootView);
  }
}
