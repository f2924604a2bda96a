/*
 * Holds typed references to the views of the showcase call-to-action layout: a root
 * ConstraintLayout, a TextView and an ImageView. Either inflate overload creates the layout
 * unattached, adds the root to the parent when asked, and hands it to bind. bind looks up each
 * required child by id and builds the binding, so a binding exists only once every field has been
 * found.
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

public final class ViewShowcaseCtaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView showcaseActionText;

  @NonNull
  public final ImageView showcaseCtaIcon;

  private ViewShowcaseCtaBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView showcaseActionText, @NonNull ImageView showcaseCtaIcon) {
    this.rootView = rootView;
    this.showcaseActionText = showcaseActionText;
    this.showcaseCtaIcon = showcaseCtaIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShowcaseCtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShowcaseCtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the parent only supplies layout parameters and
    // addView below attaches the view once; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_showcase_cta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShowcaseCtaBinding bind(@NonNull View rootView) {
    // The id of the first missing child view is kept so it can be reported.
    int id;
    // Each step stores its id before searching, so leaving the labelled block keeps the id of the
    // first missing view; if the text is found but the icon is absent, the message names
    // showcase_cta_icon.
    missingId: {
      id = R.id.showcase_action_text;
      TextView showcaseActionText = ViewBindings.findChildViewById(rootView, id);
      if (showcaseActionText == null) {
        break missingId;
      }

      id = R.id.showcase_cta_icon;
      ImageView showcaseCtaIcon = ViewBindings.findChildViewById(rootView, id);
      if (showcaseCtaIcon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type raises ClassCastException here.
      return new ViewShowcaseCtaBinding((ConstraintLayout) rootView, showcaseActionText,
          showcaseCtaIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
