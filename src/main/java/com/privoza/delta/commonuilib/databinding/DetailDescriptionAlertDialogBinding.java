/*
 * Binds the detail_description_alert_dialog layout, whose root is a RelativeLayout, to typed
 * fields for its description, meta, time and title text views. inflate builds the views, adds them
 * to a parent if asked, and hands the root to bind. bind resolves each child by id in a fixed
 * order and throws NullPointerException naming the first id it cannot find.
 */
package com.privoza.delta.commonuilib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.commonuilib.R;

public final class DetailDescriptionAlertDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView meta;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private DetailDescriptionAlertDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView desc, @NonNull TextView meta, @NonNull TextView time,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.meta = meta;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailDescriptionAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailDescriptionAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; attaching happens separately, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.detail_description_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailDescriptionAlertDialogBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order desc, meta, time, title; id is updated before each one, so a
    // break reports the first missing child.
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.meta;
      TextView meta = ViewBindings.findChildViewById(rootView, id);
      if (meta == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new DetailDescriptionAlertDialogBinding((RelativeLayout) rootView, desc, meta, time,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
