/*
 * Binds the fragment_discovery_confirmation_prompt layout: a ConstraintLayout root with a
 * confirmation image, a text view and two plain views for a header gradient and a background. The
 * inflate overloads inflate the layout detached and pass the root to bind. bind looks up the four
 * children by id in order and creates the binding only if every one is found. It reports the first
 * missing one by name in a NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class FragmentDiscoveryConfirmationPromptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView confirmationImage;

  @NonNull
  public final TextView confirmationTextView;

  /**
   * headerGradient and promptBackground are typed as plain View, so any view class under these ids
   * is accepted without a narrowing cast.
   */
  @NonNull
  public final View headerGradient;

  @NonNull
  public final View promptBackground;

  /**
   * Only bind calls this constructor, and only after all four lookups returned non-null views.
   */
  private FragmentDiscoveryConfirmationPromptBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView confirmationImage, @NonNull TextView confirmationTextView,
      @NonNull View headerGradient, @NonNull View promptBackground) {
    this.rootView = rootView;
    this.confirmationImage = confirmationImage;
    this.confirmationTextView = confirmationTextView;
    this.headerGradient = headerGradient;
    this.promptBackground = promptBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoveryConfirmationPromptBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoveryConfirmationPromptBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root, which bind needs, rather than the
    // parent. With attachToParent true, the root is added to parent here, so parent must not be
    // null.
    View root = inflater.inflate(R.layout.fragment_discovery_confirmation_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoveryConfirmationPromptBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the one that was not found.
    int id;
    missingId: {
      // The order fixes which view is reported when several are missing. A missing
      // confirmation_image is reported even if the text view is also absent.
      id = R.id.confirmation_image;
      ImageView confirmationImage = ViewBindings.findChildViewById(rootView, id);
      if (confirmationImage == null) {
        break missingId;
      }

      id = R.id.confirmation_text_view;
      TextView confirmationTextView = ViewBindings.findChildViewById(rootView, id);
      if (confirmationTextView == null) {
        break missingId;
      }

      // The login prompt binding also uses header_gradient and prompt_background. Because R.id
      // constants are shared across the package, the same ids resolve in both layouts.
      id = R.id.header_gradient;
      View headerGradient = ViewBindings.findChildViewById(rootView, id);
      if (headerGradient == null) {
        break missingId;
      }

      id = R.id.prompt_background;
      View promptBackground = ViewBindings.findChildViewById(rootView, id);
      if (promptBackground == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException after all
      // lookups have passed.
      return new FragmentDiscoveryConfirmationPromptBinding((ConstraintLayout) rootView,
          confirmationImage, confirmationTextView, headerGradient, promptBackground);
    }
    // The label is the full resource name of whichever id was being searched when the lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
