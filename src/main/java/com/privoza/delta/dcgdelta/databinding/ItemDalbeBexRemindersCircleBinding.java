/*
 * Binds the circular reminders item to its icon and text. bind is the single point where the views
 * are resolved: both inflate overloads call it after inflating the circle layout. It checks the
 * icon first, then the text, and throws naming the first absent id. As a result, every returned
 * binding has three non-null final references.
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

public final class ItemDalbeBexRemindersCircleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView remindersCircleIcon;

  @NonNull
  public final TextView remindersCircleIconText;

  private ItemDalbeBexRemindersCircleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView remindersCircleIcon, @NonNull TextView remindersCircleIconText) {
    this.rootView = rootView;
    this.remindersCircleIcon = remindersCircleIcon;
    this.remindersCircleIconText = remindersCircleIconText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDalbeBexRemindersCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, so no parent-based layout
    // parameters are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDalbeBexRemindersCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent here only shapes the root's layout parameters; the actual attach happens
    // in addView, which fails if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.item_action_tray_reminders_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDalbeBexRemindersCircleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.reminders_circle_icon;
      // If this lookup fails, the text lookup is skipped and its id is never checked.
      ImageView remindersCircleIcon = ViewBindings.findChildViewById(rootView, id);
      if (remindersCircleIcon == null) {
        break missingId;
      }

      id = R.id.reminders_circle_icon_text;
      TextView remindersCircleIconText = ViewBindings.findChildViewById(rootView, id);
      if (remindersCircleIconText == null) {
        break missingId;
      }

      // The cast fails if the circle layout's root is not a ConstraintLayout.
      return new ItemDalbeBexRemindersCircleBinding((ConstraintLayout) rootView, remindersCircleIcon,
          remindersCircleIconText);
    }
    // id names whichever lookup broke out, so the message reports the first missing view, not all
    // of them.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
