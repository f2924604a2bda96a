/*
 * Binds the end-button placeholder layout, whose ConstraintLayout root is also exposed as
 * endButtonView, alongside a single top spacer child. bind resolves only spacer_top by id and
 * throws, naming it, when it is absent.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class ItemCollectionCtaEndButtonPlaceHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView and getRoot(); bind takes it from the root, not from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout endButtonView;

  @NonNull
  public final View spacerTop;

  private ItemCollectionCtaEndButtonPlaceHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout endButtonView, @NonNull View spacerTop) {
    this.rootView = rootView;
    this.endButtonView = endButtonView;
    this.spacerTop = spacerTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectionCtaEndButtonPlaceHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionCtaEndButtonPlaceHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand; attachToParent true with a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.item_collection_cta_end_button_place_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCollectionCtaEndButtonPlaceHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before id is ever assigned, which compiles because break is reached only
      // after id is set; a root that is not a ConstraintLayout throws ClassCastException here
      // instead of the missing-view exception.
      ConstraintLayout endButtonView = (ConstraintLayout) rootView;
      id = R.id.spacer_top;
      View spacerTop = ViewBindings.findChildViewById(rootView, id);
      if (spacerTop == null) {
        break missingId;
      }

      return new ItemCollectionCtaEndButtonPlaceHolderBinding((ConstraintLayout) rootView, endButtonView,
          spacerTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
