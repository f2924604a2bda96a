/*
 * Binds the login-slate layout: a ConstraintLayout root with three TextViews for a sign-in
 * control, a message and a title. inflate builds R.layout.fragment_login_slate, and bind finds the
 * three TextViews by ID and reports the first one missing.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class FragmentLoginSlateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView although its ID names a button. The lookup result is cast to this type, so
   * the view in the layout must be a TextView or a subclass; a Button qualifies, since it extends
   * TextView.
   */
  @NonNull
  public final TextView buttonLoginSlateSignInButton;

  @NonNull
  public final TextView textViewLoginSlateMessage;

  @NonNull
  public final TextView textViewLoginSlateTitle;

  private FragmentLoginSlateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonLoginSlateSignInButton, @NonNull TextView textViewLoginSlateMessage,
      @NonNull TextView textViewLoginSlateTitle) {
    this.rootView = rootView;
    this.buttonLoginSlateSignInButton = buttonLoginSlateSignInButton;
    this.textViewLoginSlateMessage = textViewLoginSlateMessage;
    this.textViewLoginSlateTitle = textViewLoginSlateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginSlateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and then attaches with addView, so bind gets the slate's root. parent must
   * be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentLoginSlateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login_slate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is sign-in button, message, title. For example, a layout lacking only the title passes
   * two checks and the exception reports textViewLoginSlateTitle. The root is cast to
   * ConstraintLayout only after all three are found.
   */
  @NonNull
  public static FragmentLoginSlateBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the ID of the first required view that is absent.
    int id;
    missingId: {
      id = R.id.buttonLoginSlateSignInButton;
      TextView buttonLoginSlateSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoginSlateSignInButton == null) {
        break missingId;
      }

      id = R.id.textViewLoginSlateMessage;
      TextView textViewLoginSlateMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoginSlateMessage == null) {
        break missingId;
      }

      id = R.id.textViewLoginSlateTitle;
      TextView textViewLoginSlateTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewLoginSlateTitle == null) {
        break missingId;
      }

      return new FragmentLoginSlateBinding((ConstraintLayout) rootView,
          buttonLoginSlateSignInButton, textViewLoginSlateMessage, textViewLoginSlateTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
