/*
 * Wraps the account toolbar divider layout in a binding that exposes only its root view, because
 * bind looks up no child views. Callers either inflate the layout or pass an already inflated view
 * to bind, then read it back through getRoot.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privoza.delta.dcgdelta.R;

public final class ViewAccountToolbarDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewAccountToolbarDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccountToolbarDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAccountToolbarDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params; the root is attached afterwards with
    // addView, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_account_toolbar_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAccountToolbarDividerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewAccountToolbarDividerBinding(rootView);
  }
}
