/*
 * Inflates the item_showcase_carousel layout, whose root is a LinearLayout, and binds its two
 * required children into final fields: a pip indicator and an auto-play RecyclerView. Both inflate
 * overloads delegate to bind, which throws with the resource name of the first child it cannot
 * find.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.autoplay.AutoPlayRecyclerView;
import com.privoza.delta.dcgdelta.R;
import com.privoza.delta.view.PipIndicatorView;

/**
 * Only bind creates instances; getRoot returns the LinearLayout that bind was given.
 */
public final class ItemShowcaseCarouselBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PipIndicatorView showcaseCarouselPipIndicator;

  @NonNull
  public final AutoPlayRecyclerView showcaseCarouselRv;

  private ItemShowcaseCarouselBinding(@NonNull LinearLayout rootView,
      @NonNull PipIndicatorView showcaseCarouselPipIndicator,
      @NonNull AutoPlayRecyclerView showcaseCarouselRv) {
    this.rootView = rootView;
    this.showcaseCarouselPipIndicator = showcaseCarouselPipIndicator;
    this.showcaseCarouselRv = showcaseCarouselRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShowcaseCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShowcaseCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view to parent afterwards, so a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_showcase_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShowcaseCarouselBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup. If both children are missing, the error names the pip
    // indicator, because it is checked first.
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

      // The cast assumes a LinearLayout root; any other root type throws ClassCastException here.
      return new ItemShowcaseCarouselBinding((LinearLayout) rootView, showcaseCarouselPipIndicator,
          showcaseCarouselRv);
    }
    // Only reached after a break, when id still holds the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
