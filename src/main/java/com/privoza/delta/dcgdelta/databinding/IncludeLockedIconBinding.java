/*
 * Binds the include_locked_icon layout, whose root is itself the lock ImageView, so no child
 * lookup is needed. The inflate overloads inflate the layout, optionally attach it, and call bind,
 * which checks for null and casts the root. lockedIcon and getRoot() therefore return the same
 * view.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privoza.delta.dcgdelta.R;

public final class IncludeLockedIconBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView lockedIcon;

  private IncludeLockedIconBinding(@NonNull ImageView rootView, @NonNull ImageView lockedIcon) {
    this.rootView = rootView;
    this.lockedIcon = lockedIcon;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLockedIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLockedIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only for layout params keeps the inflater's return value as the ImageView
    // root.
    View root = inflater.inflate(R.layout.include_locked_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLockedIconBinding bind(@NonNull View rootView) {
    // Nothing else here dereferences rootView, since a cast of null succeeds, so this check is
    // what stops a null root from being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the icon, so the cast throws ClassCastException unless the layout's root is an
    // ImageView.
    ImageView lockedIcon = (ImageView) rootView;

    return new IncludeLockedIconBinding((ImageView) rootView, lockedIcon);
  }
}
