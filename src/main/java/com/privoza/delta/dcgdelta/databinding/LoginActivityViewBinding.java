/*
 * Binds the login_activity_view layout: a ConstraintLayout root, also published as
 * constraintLayoutProviderListContainer, and a required FragmentContainerView found under
 * fragment_container. inflate creates the tree detached, adds it to parent only on request, then
 * calls bind. bind either returns a binding with both views resolved or throws a
 * NullPointerException carrying the resource name of the missing ID.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class LoginActivityViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind assigns the one cast root to both fields.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutProviderListContainer;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private LoginActivityViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayoutProviderListContainer,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.constraintLayoutProviderListContainer = constraintLayoutProviderListContainer;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind always receives the layout's root; attaching happens on the next
    // step.
    View root = inflater.inflate(R.layout.login_activity_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to the error below.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, before the child
      // lookup.
      ConstraintLayout constraintLayoutProviderListContainer = (ConstraintLayout) rootView;

      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new LoginActivityViewBinding((ConstraintLayout) rootView,
          constraintLayoutProviderListContainer, fragmentContainer);
    }
    // getResourceName turns the numeric ID into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
