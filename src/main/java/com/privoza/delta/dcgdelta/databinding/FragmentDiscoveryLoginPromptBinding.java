/*
 * Binds the fragment_discovery_login_prompt layout: a ConstraintLayout root with a call-to-action
 * image, a Lottie animation view, a title TextView and four plain views for a dismiss handle, a
 * header gradient, a background and a touch area. The inflate overloads inflate the layout without
 * attaching it in the inflater, optionally add it to a parent, then call bind. bind resolves all
 * seven children by id in a fixed order. It stops at the first absent one and reports it by
 * resource name in a NullPointerException. Otherwise it builds the binding.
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

import com.airbnb.lottie.LottieAnimationView;
import com.privoza.delta.dcgdelta.R;

public final class FragmentDiscoveryLoginPromptBinding implements ViewBinding {
  /**
   * getRoot returns this field, with ConstraintLayout as its return type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ctaImage;

  /**
   * This is a Lottie LottieAnimationView. If the id is on a view of another class, bind throws
   * ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final LottieAnimationView ctaPulseBackground;

  /**
   * These four are bound as plain View. Their ids only need to exist in the layout, with no
   * particular widget class.
   */
  @NonNull
  public final View dismissHandle;

  @NonNull
  public final View headerGradient;

  @NonNull
  public final View promptBackground;

  @NonNull
  public final View promptTouchArea;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private and reached only through bind, after each of the seven lookups has returned non-null.
   */
  private FragmentDiscoveryLoginPromptBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ctaImage, @NonNull LottieAnimationView ctaPulseBackground,
      @NonNull View dismissHandle, @NonNull View headerGradient, @NonNull View promptBackground,
      @NonNull View promptTouchArea, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.ctaImage = ctaImage;
    this.ctaPulseBackground = ctaPulseBackground;
    this.dismissHandle = dismissHandle;
    this.headerGradient = headerGradient;
    this.promptBackground = promptBackground;
    this.promptTouchArea = promptTouchArea;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoveryLoginPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoveryLoginPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that this returns the ConstraintLayout root. Inflating with true
    // would return the parent and break the cast in bind. The parent, if any, still supplies
    // layout params.
    View root = inflater.inflate(R.layout.fragment_discovery_login_prompt, parent, false);
    if (attachToParent) {
      // The root is attached by hand only on request, and a null parent then throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoveryLoginPromptBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the one that was not found.
    int id;
    missingId: {
      // Each step sets id before its lookup so the shared error path knows which view was being
      // searched. With cta_image and title_text_view both missing, only cta_image is reported.
      id = R.id.cta_image;
      ImageView ctaImage = ViewBindings.findChildViewById(rootView, id);
      if (ctaImage == null) {
        break missingId;
      }

      id = R.id.cta_pulse_background;
      LottieAnimationView ctaPulseBackground = ViewBindings.findChildViewById(rootView, id);
      if (ctaPulseBackground == null) {
        break missingId;
      }

      id = R.id.dismiss_handle;
      View dismissHandle = ViewBindings.findChildViewById(rootView, id);
      if (dismissHandle == null) {
        break missingId;
      }

      // The confirmation prompt binding also uses header_gradient and prompt_background, and each
      // lookup here searches only this root's own views.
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

      id = R.id.prompt_touch_area;
      View promptTouchArea = ViewBindings.findChildViewById(rootView, id);
      if (promptTouchArea == null) {
        break missingId;
      }

      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // This cast runs after all seven lookups. A non-ConstraintLayout root therefore gives
      // ClassCastException, not the missing-view message.
      return new FragmentDiscoveryLoginPromptBinding((ConstraintLayout) rootView, ctaImage,
          ctaPulseBackground, dismissHandle, headerGradient, promptBackground, promptTouchArea,
          titleTextView);
    }
    // Resolves the failing numeric id to its resource name so the message identifies the view. The
    // exception is a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
