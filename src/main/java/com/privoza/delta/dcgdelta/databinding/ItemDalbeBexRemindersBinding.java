/*
 * Binds the reminders item in the action tray to its icon and its label. Either inflate overload
 * builds the layout and passes it to bind, or a caller can hand bind an existing root directly.
 * bind checks both children in a fixed order and throws naming the first one it cannot find. Any
 * returned instance therefore holds non-null references.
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

public final class ItemDalbeBexRemindersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView remindersIcon;

  @NonNull
  public final TextView remindersIconText;

  private ItemDalbeBexRemindersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView remindersIcon, @NonNull TextView remindersIconText) {
    this.rootView = rootView;
    this.remindersIcon = remindersIcon;
    this.remindersIconText = remindersIconText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDalbeBexRemindersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is neither attached nor given parent-based layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDalbeBexRemindersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses the parent for layout parameters; the root is attached below by
    // addView, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_action_tray_reminders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDalbeBexRemindersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.reminders_icon;
      // The search covers the root's descendants, so a view carrying this id that is not under
      // rootView is not found.
      ImageView remindersIcon = ViewBindings.findChildViewById(rootView, id);
      if (remindersIcon == null) {
        break missingId;
      }

      id = R.id.reminders_icon_text;
      TextView remindersIconText = ViewBindings.findChildViewById(rootView, id);
      if (remindersIconText == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast throws if the root is not a ConstraintLayout.
      return new ItemDalbeBexRemindersBinding((ConstraintLayout) rootView, remindersIcon,
          remindersIconText);
    }
    // For example, if the icon is found but the label is not, id holds the label's id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
