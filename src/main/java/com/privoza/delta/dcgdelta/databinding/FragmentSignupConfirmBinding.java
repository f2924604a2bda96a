/*
 * Binds the sign-up confirmation layout to typed fields. inflate builds the view tree and passes
 * the root to bind, which resolves three text views, an image view and a guideline by id in a
 * fixed order. A binding is built only if all five are present. The first one missing ends the
 * lookup with a NullPointerException naming its resource.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class FragmentSignupConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so only TextView methods are available through this field.
   */
  @NonNull
  public final TextView buttonSignupConfirmDone;

  /**
   * Guideline is a ConstraintLayout helper view. It is looked up like any other child, so removing
   * it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline horzMiddle;

  @NonNull
  public final TextView textViewSignupConfirmBody;

  /**
   * An ImageView, so text methods do not apply to it.
   */
  @NonNull
  public final ImageView textViewSignupConfirmLogo;

  @NonNull
  public final TextView textViewSignupConfirmTitle;

  private FragmentSignupConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonSignupConfirmDone, @NonNull Guideline horzMiddle,
      @NonNull TextView textViewSignupConfirmBody, @NonNull ImageView textViewSignupConfirmLogo,
      @NonNull TextView textViewSignupConfirmTitle) {
    this.rootView = rootView;
    this.buttonSignupConfirmDone = buttonSignupConfirmDone;
    this.horzMiddle = horzMiddle;
    this.textViewSignupConfirmBody = textViewSignupConfirmBody;
    this.textViewSignupConfirmLogo = textViewSignupConfirmLogo;
    this.textViewSignupConfirmTitle = textViewSignupConfirmTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only provides layout params. Attaching is done
    // below, and bind therefore always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_signup_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Each R.id constant must exist at compile time, so renaming an id in resources breaks this
      // line until it is changed too.
      id = R.id.buttonSignupConfirmDone;
      TextView buttonSignupConfirmDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignupConfirmDone == null) {
        break missingId;
      }

      id = R.id.horz_middle;
      Guideline horzMiddle = ViewBindings.findChildViewById(rootView, id);
      if (horzMiddle == null) {
        break missingId;
      }

      id = R.id.textViewSignupConfirmBody;
      TextView textViewSignupConfirmBody = ViewBindings.findChildViewById(rootView, id);
      if (textViewSignupConfirmBody == null) {
        break missingId;
      }

      id = R.id.textViewSignupConfirmLogo;
      ImageView textViewSignupConfirmLogo = ViewBindings.findChildViewById(rootView, id);
      if (textViewSignupConfirmLogo == null) {
        break missingId;
      }

      id = R.id.textViewSignupConfirmTitle;
      TextView textViewSignupConfirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSignupConfirmTitle == null) {
        break missingId;
      }

      // The root is not checked by id. The cast throws ClassCastException if the layout root is
      // not a ConstraintLayout.
      return new FragmentSignupConfirmBinding((ConstraintLayout) rootView,
          buttonSignupConfirmDone, horzMiddle, textViewSignupConfirmBody,
          textViewSignupConfirmLogo, textViewSignupConfirmTitle);
    }
    // id holds the lookup that failed. With the guideline missing but the done control present, id
    // is R.id.horz_middle and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
