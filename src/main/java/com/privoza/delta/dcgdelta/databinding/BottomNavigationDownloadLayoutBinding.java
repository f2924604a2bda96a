/*
 * Wraps a layout whose root FrameLayout holds one BottomNavigationDownloadView. inflate builds the
 * tree and passes it to bind, which looks up that single child, throws with its id name if it is
 * absent, and otherwise casts the root to FrameLayout.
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
import com.privoza.delta.view.BottomNavigationDownloadView;

public final class BottomNavigationDownloadLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child that bind looks up; bind returns only after finding it, so it is never null.
   */
  @NonNull
  public final BottomNavigationDownloadView bottomNavigationDownloadView;

  private BottomNavigationDownloadLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull BottomNavigationDownloadView bottomNavigationDownloadView) {
    this.rootView = rootView;
    this.bottomNavigationDownloadView = bottomNavigationDownloadView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNavigationDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomNavigationDownloadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false so parent still supplies layout params; parent must be non-null when
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.bottom_navigation_download_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomNavigationDownloadLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomNavigationDownloadView;
      BottomNavigationDownloadView bottomNavigationDownloadView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationDownloadView == null) {
        break missingId;
      }

      // The cast follows the lookup, so a root that is not a FrameLayout throws ClassCastException
      // only after the child has been found.
      return new BottomNavigationDownloadLayoutBinding((FrameLayout) rootView,
          bottomNavigationDownloadView);
    }
    // Reached only when the lookup returned null; the id is converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
