/*
 * Binds the login_slate layout: a title and a message TextView and a sign-in Button under a
 * ConstraintLayout root. inflate builds the tree unattached, optionally adds it to parent, and
 * passes the root to bind. bind searches the root's descendants for each ID and returns a binding
 * only when all three are found, otherwise it throws naming the first missing one.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class LoginSlateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView loginSlateMessage;

  @NonNull
  public final TextView loginSlateTitle;

  @NonNull
  public final Button signInCta;

  private LoginSlateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView loginSlateMessage, @NonNull TextView loginSlateTitle,
      @NonNull Button signInCta) {
    this.rootView = rootView;
    this.loginSlateMessage = loginSlateMessage;
    this.loginSlateTitle = loginSlateTitle;
    this.signInCta = signInCta;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginSlateBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginSlateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_slate, parent, false);
    // A true attachToParent with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginSlateBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to the error below.
    int id;
    missingId: {
      // Lookups run in a fixed order (message, title, button) and stop at the first miss. For
      // example, if title and button are both absent, only login_slate_title is reported, because
      // id was last set to it.
      id = R.id.login_slate_message;
      TextView loginSlateMessage = ViewBindings.findChildViewById(rootView, id);
      if (loginSlateMessage == null) {
        break missingId;
      }

      id = R.id.login_slate_title;
      TextView loginSlateTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginSlateTitle == null) {
        break missingId;
      }

      id = R.id.sign_in_cta;
      Button signInCta = ViewBindings.findChildViewById(rootView, id);
      if (signInCta == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a missing child is reported before
      // any ClassCastException from a non-ConstraintLayout root.
      return new LoginSlateBinding((ConstraintLayout) rootView, loginSlateMessage, loginSlateTitle,
          signInCta);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
