/*
 * Wraps the on-now indicator layout, whose root LinearLayout is itself the only exposed view, so
 * bind does no child lookup and never reports a missing id.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privoza.delta.dcgdelta.R;

public final class ItemOnNowIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout onNowIndicator;

  private ItemOnNowIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout onNowIndicator) {
    this.rootView = rootView;
    this.onNowIndicator = onNowIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnNowIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnNowIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_on_now_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnNowIndicatorBinding bind(@NonNull View rootView) {
    // This check runs despite @NonNull, since that annotation is not enforced at runtime; the
    // message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Root and onNowIndicator are the same object, and a root of any type other than LinearLayout
    // fails the cast.
    return new ItemOnNowIndicatorBinding((LinearLayout) rootView, (LinearLayout) rootView);
  }
}
