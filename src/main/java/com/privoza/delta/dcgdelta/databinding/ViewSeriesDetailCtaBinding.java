/*
 * Gives typed access to the icon and text children of the view_series_detail_cta layout, whose
 * root must be a ConstraintLayout. ViewDetailShowcaseBinding calls bind directly on the included
 * view. The inflate overloads create a standalone copy and send it through the same bind, which
 * throws a NullPointerException naming the first missing child.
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

public final class ViewSeriesDetailCtaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ctaIcon;

  @NonNull
  public final TextView ctaText;

  private ViewSeriesDetailCtaBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ctaIcon,
      @NonNull TextView ctaText) {
    this.rootView = rootView;
    this.ctaIcon = ctaIcon;
    this.ctaText = ctaText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSeriesDetailCtaBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with no parent and no attachment, leaving the new root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSeriesDetailCtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root; the view is attached only through the
    // explicit addView below.
    View root = inflater.inflate(R.layout.view_series_detail_cta, parent, false);
    // When this flag is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSeriesDetailCtaBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break reports the child that was missing.
    missingId: {
      id = R.id.cta_icon;
      ImageView ctaIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ctaIcon == null) {
        break missingId;
      }

      id = R.id.cta_text;
      TextView ctaText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ctaText == null) {
        break missingId;
      }

      // The root cast comes only after both children are found, so a wrong root type surfaces as
      // ClassCastException only once all ids resolve.
      return new ViewSeriesDetailCtaBinding((ConstraintLayout) rootView, ctaIcon, ctaText);
    }
    // For example, when called from ViewDetailShowcaseBinding with cta_text absent, this throws
    // before that outer bind reaches header_barrier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
