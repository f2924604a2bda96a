/*
 * Binds a layout that holds one required FrameLayout container. inflate builds the tree from the
 * layout resource, and bind checks that the container exists below the root before wrapping both.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class GenericWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A descendant found by id. It is distinct from the root, because the lookup searches only below
   * rootView.
   */
  @NonNull
  public final FrameLayout webviewContainer;

  private GenericWebviewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout webviewContainer) {
    this.rootView = rootView;
    this.webviewContainer = webviewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.generic_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericWebviewBinding bind(@NonNull View rootView) {
    // With only one view to resolve, the failure is handled inline instead of through a labeled
    // block. A missing container raises a NullPointerException naming R.id.webview_container's
    // resource.
    int id = R.id.webview_container;
    FrameLayout webviewContainer = ViewBindings.findChildViewById(rootView, id);
    if (webviewContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new GenericWebviewBinding((FrameLayout) rootView, webviewContainer);
  }
}
