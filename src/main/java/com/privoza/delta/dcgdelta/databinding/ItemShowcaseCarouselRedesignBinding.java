/*
 * Binds the item_showcase_carousel_redesign layout: a ConstraintLayout root that holds a pip
 * indicator and an auto-play RecyclerView, both required. The inflate overloads inflate the
 * layout, optionally add it to a parent, and hand the root to bind. bind fills the final fields or
 * throws, naming the first missing ID.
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

import com.privoza.delta.autoplay.AutoPlayRecyclerView;
import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.view.PipIndicatorView;

/**
 * Uses the same child IDs as ItemShowcaseCarouselBinding but casts the root to ConstraintLayout,
 * so each binding works only with its own layout's root type.
 */
public final class ItemShowcaseCarouselRedesignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PipIndicatorView showcaseCarouselPipIndicator;

  @NonNull
  public final AutoPlayRecyclerView showcaseCarouselRv;

  private ItemShowcaseCarouselRedesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull PipIndicatorView showcaseCarouselPipIndicator,
      @NonNull AutoPlayRecyclerView showcaseCarouselRv) {
    this.rootView = rootView;
    this.showcaseCarouselPipIndicator = showcaseCarouselPipIndicator;
    this.showcaseCarouselRv = showcaseCarouselRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShowcaseCarouselRedesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShowcaseCarouselRedesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching happens through addView, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_showcase_carousel_redesign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShowcaseCarouselRedesignBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup records its ID first, so the failure path names whichever child was missing
    // first, checking the pip indicator before the RecyclerView.
    missingId: {
      id = R.id.showcase_carousel_pip_indicator;
      PipIndicatorView showcaseCarouselPipIndicator = ViewBindings.findChildViewById(rootView, id);
      if (showcaseCarouselPipIndicator == null) {
        break missingId;
      }

      id = R.id.showcase_carousel_rv;
      AutoPlayRecyclerView showcaseCarouselRv = ViewBindings.findChildViewById(rootView, id);
      if (showcaseCarouselRv == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, even when both
      // children were found.
      return new ItemShowcaseCarouselRedesignBinding((ConstraintLayout) rootView,
          showcaseCarouselPipIndicator, showcaseCarouselRv);
    }
    // getResourceName turns the stored numeric id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
