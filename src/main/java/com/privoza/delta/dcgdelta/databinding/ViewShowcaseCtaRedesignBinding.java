/*
 * Binds the redesigned call-to-action layout, which has one required ImageView and a root
 * ConstraintLayout that is also exposed as showcasePlayNew. inflate creates the layout unattached,
 * adds it to the parent when asked, then calls bind. bind finds the icon by id, throws a
 * NullPointerException naming its resource when it is absent, and casts the root, so rootView and
 * showcasePlayNew always refer to the same object.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class ViewShowcaseCtaRedesignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView showcaseCtaNewIcon;

  @NonNull
  public final ConstraintLayout showcasePlayNew;

  private ViewShowcaseCtaRedesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView showcaseCtaNewIcon, @NonNull ConstraintLayout showcasePlayNew) {
    this.rootView = rootView;
    this.showcaseCtaNewIcon = showcaseCtaNewIcon;
    this.showcasePlayNew = showcasePlayNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShowcaseCtaRedesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShowcaseCtaRedesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_showcase_cta_redesign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShowcaseCtaRedesignBinding bind(@NonNull View rootView) {
    // With a single required child no labelled block is needed; a missing icon is reported at
    // once.
    int id = R.id.showcase_cta_new_icon;
    ImageView showcaseCtaNewIcon = ViewBindings.findChildViewById(rootView, id);
    if (showcaseCtaNewIcon == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // showcasePlayNew is the root itself, so no lookup is made; a root that is not a
    // ConstraintLayout fails the cast with ClassCastException.
    ConstraintLayout showcasePlayNew = (ConstraintLayout) rootView;

    return new ViewShowcaseCtaRedesignBinding(showcasePlayNew, showcaseCtaNewIcon,
        showcasePlayNew);
  }
}
