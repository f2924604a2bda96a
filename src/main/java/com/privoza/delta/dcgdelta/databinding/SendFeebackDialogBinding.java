/*
 * Binds the send_feeback_dialog layout, a ConstraintLayout root with a single
 * sendFeedbackTextView. Callers either inflate the layout or pass an already inflated root to
 * bind. bind makes the one lookup and throws with that id's name when the view is absent.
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

public final class SendFeebackDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sendFeedbackTextView;

  private SendFeebackDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView sendFeedbackTextView) {
    this.rootView = rootView;
    this.sendFeedbackTextView = sendFeedbackTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendFeebackDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendFeebackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; it must be non-null if attachToParent is true,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.send_feeback_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendFeebackDialogBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.sendFeedbackTextView;
      // The search runs below rootView, not on rootView itself, so the text view must be a
      // descendant of the root.
      TextView sendFeedbackTextView = ViewBindings.findChildViewById(rootView, id);
      if (sendFeedbackTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new SendFeebackDialogBinding((ConstraintLayout) rootView, sendFeedbackTextView);
    }
    // Only the text view lookup can break here, so the message always names sendFeedbackTextView's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
