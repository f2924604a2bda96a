/*
 * Exposes the subtitle text and nested locked-icon holder of the item_collection_metadata_featured
 * layout, which is rooted at a LinearLayoutCompat. The single-argument inflate delegates with no
 * parent, and the three-argument one inflates and optionally attaches. Both end in bind, which can
 * also be used on a view that is already inflated.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class ItemCollectionMetadataFeaturedBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final IncludeLockedIconBinding lockedIcon;

  @NonNull
  public final TextView subtitleText;

  private ItemCollectionMetadataFeaturedBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull IncludeLockedIconBinding lockedIcon, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.lockedIcon = lockedIcon;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectionMetadataFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionMetadataFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so any parent only provides layout params. Attaching is
    // left to the addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_collection_metadata_featured, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionMetadataFeaturedBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single failure exit. Each null lookup breaks out with id already
    // naming the missing view, and only a complete set of views reaches the return.
    missingId: {
      id = R.id.locked_icon;
      View lockedIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockedIcon == null) {
        break missingId;
      }
      IncludeLockedIconBinding binding_lockedIcon = IncludeLockedIconBinding.bind(lockedIcon);

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayoutCompat. A root of a different type raises
      // ClassCastException instead of the missing-view error.
      return new ItemCollectionMetadataFeaturedBinding((LinearLayoutCompat) rootView,
          binding_lockedIcon, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
