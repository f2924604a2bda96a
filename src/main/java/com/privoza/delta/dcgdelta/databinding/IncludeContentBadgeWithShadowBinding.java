/*
 * Gives typed access to the include_content_badge_with_shadow layout: its FrameLayout root,
 * exposed both by getRoot and as contentBadgeWrapper, plus a TextView label found by ID. Inflation
 * goes through the three-argument inflate, which may attach the root to a parent and then calls
 * bind. bind fails with a NullPointerException naming the label's resource when the label cannot
 * be found.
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

public final class IncludeContentBadgeWithShadowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView contentBadgeLabel;

  @NonNull
  public final FrameLayout contentBadgeWrapper;

  private IncludeContentBadgeWithShadowBinding(@NonNull FrameLayout rootView,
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
  public static IncludeContentBadgeWithShadowBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeContentBadgeWithShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the inflater returns the new root; the explicit addView below
    // does the attaching when requested.
    View root = inflater.inflate(R.layout.include_content_badge_with_shadow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeContentBadgeWithShadowBinding bind(@NonNull View rootView) {
    int id;
    // Only one child ID is looked up, so any failure reported after this block names
    // contentBadgeLabel.
    missingId: {
      id = R.id.contentBadgeLabel;
      TextView contentBadgeLabel = ViewBindings.findChildViewById(rootView, id);
      if (contentBadgeLabel == null) {
        break missingId;
      }

      // contentBadgeWrapper is the root view itself, not a separate child, so both references
      // point at the same FrameLayout. A root of another type makes this cast throw
      // ClassCastException.
      FrameLayout contentBadgeWrapper = (FrameLayout) rootView;

      return new IncludeContentBadgeWithShadowBinding((FrameLayout) rootView, contentBadgeLabel,
          contentBadgeWrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name resolved from id, not the raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
