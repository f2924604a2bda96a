/*
 * Binds the showcase_live_badge layout, whose root is itself a TextView. No child lookup happens:
 * bind only checks the root for null and casts it.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privoza.delta.dcgdelta.R;

public final class ShowcaseLiveBadgeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, exposed publicly under this name.
   */
  @NonNull
  public final TextView liveBadgeLabel;

  private ShowcaseLiveBadgeBinding(@NonNull TextView rootView, @NonNull TextView liveBadgeLabel) {
    this.rootView = rootView;
    this.liveBadgeLabel = liveBadgeLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowcaseLiveBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowcaseLiveBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; addView needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.showcase_live_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowcaseLiveBadgeBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would yield a binding with
    // null fields rather than an exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView liveBadgeLabel = (TextView) rootView;

    return new ShowcaseLiveBadgeBinding((TextView) rootView, liveBadgeLabel);
  }
}
