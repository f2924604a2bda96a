/*
 * Binds the content_setup_password layout to typed fields. Its LinearLayout root holds a toolbar,
 * email and password inputs, a disclaimer and a create-account text. inflate loads the layout and
 * passes its root to bind. bind resolves the six children by id in a fixed order and fails on the
 * first absent one with a NullPointerException naming it. The resulting object only holds
 * references and adds no listeners or state of its own.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ContentSetupPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView createAccountButton;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final EditText emailInput;

  /**
   * Found by its own id anywhere under the root, in a lookup separate from passwordInput, not by
   * going through the TextInputLayout.
   */
  @NonNull
  public final TextInputEditText passwordEditText;

  @NonNull
  public final TextInputLayout passwordInput;

  @NonNull
  public final Toolbar toolbar;

  private ContentSetupPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView createAccountButton, @NonNull TextView disclaimer,
      @NonNull EditText emailInput, @NonNull TextInputEditText passwordEditText,
      @NonNull TextInputLayout passwordInput, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.createAccountButton = createAccountButton;
    this.disclaimer = disclaimer;
    this.emailInput = emailInput;
    this.passwordEditText = passwordEditText;
    this.passwordInput = passwordInput;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentSetupPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentSetupPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching it. A true attachToParent then
    // requires a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.content_setup_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentSetupPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the throw below,
    // with id still holding the id being searched. For example, if email_input is missing,
    // create_account_button and disclaimer were found and the message names id/email_input.
    missingId: {
      id = R.id.create_account_button;
      TextView createAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (createAccountButton == null) {
        break missingId;
      }

      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.email_input;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.password_edit_text;
      TextInputEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditText == null) {
        break missingId;
      }

      id = R.id.password_input;
      TextInputLayout passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a root that is not a LinearLayout
      // fails here with ClassCastException rather than a missing-id error.
      return new ContentSetupPasswordBinding((LinearLayout) rootView, createAccountButton,
          disclaimer, emailInput, passwordEditText, passwordInput, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
