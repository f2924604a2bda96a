/*
 * Gives typed access to the activity_deep_link_check_auth layout, whose root is a ConstraintLayout
 * and whose only bound child is a loading indicator. inflate builds the tree and calls bind, which
 * finds the indicator by id. If the indicator is missing, bind throws a NullPointerException
 * naming the resource.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

/**
 * A view binding for the {@link R.layout#activity_deep_link_check_auth} layout file.
 */
public final class ActivityDeepLinkCheckAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loadingIndicator;

  private ActivityDeepLinkCheckAuthBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar loadingIndicator) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeepLinkCheckAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeepLinkCheckAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_deep_link_check_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeepLinkCheckAuthBinding bind(@NonNull View rootView) {
    // A matching view of a type other than ProgressBar fails at this assignment with
    // ClassCastException rather than with the missing-view error.
    int id = R.id.loadingIndicator;
    ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
    if (loadingIndicator == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is not kept as a separate public field, only through getRoot; the cast requires a
    // ConstraintLayout root.
    return new ActivityDeepLinkCheckAuthBinding((ConstraintLayout) rootView, loadingIndicator);
  }
}
