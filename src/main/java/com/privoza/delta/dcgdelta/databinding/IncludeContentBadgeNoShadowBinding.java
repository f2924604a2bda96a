/*
 * Holds the views of the include_content_badge_no_shadow layout: a FrameLayout root and a TextView
 * label found beneath it. The inflate overloads inflate the layout, optionally add it to a parent,
 * and hand the root to bind. bind looks up only the label by ID; the wrapper field is the root
 * itself. A missing label ends in a NullPointerException naming its resource.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class IncludeContentBadgeNoShadowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView contentBadgeLabel;

  @NonNull
  public final FrameLayout contentBadgeWrapper;

  private IncludeContentBadgeNoShadowBinding(@NonNull FrameLayout rootView,
      @NonNull TextView contentBadgeLabel, @NonNull FrameLayout contentBadgeWrapper) {
    this.rootView = rootView;
    this.contentBadgeLabel = contentBadgeLabel;
    this.contentBadgeWrapper = contentBadgeWrapper;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeContentBadgeNoShadowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the badge is created detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeContentBadgeNoShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root proper layout params while still
    // returning the root itself for bind.
    View root = inflater.inflate(R.layout.include_content_badge_no_shadow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeContentBadgeNoShadowBinding bind(@NonNull View rootView) {
    int id;
    // If the lookup fails, control leaves the block with id set to R.id.contentBadgeLabel, which
    // the error path reports.
    missingId: {
      id = R.id.contentBadgeLabel;
      TextView contentBadgeLabel = ViewBindings.findChildViewById(rootView, id);
      if (contentBadgeLabel == null) {
        break missingId;
      }

      // No search is needed here: the wrapper is the root, so contentBadgeWrapper and getRoot()
      // return the same FrameLayout object. The cast throws ClassCastException for any other root
      // type.
      FrameLayout contentBadgeWrapper = (FrameLayout) rootView;

      return new IncludeContentBadgeNoShadowBinding((FrameLayout) rootView, contentBadgeLabel,
          contentBadgeWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
