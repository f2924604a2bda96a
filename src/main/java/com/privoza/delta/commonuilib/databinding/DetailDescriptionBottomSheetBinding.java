/*
 * Binds the detail_description_bottom_sheet layout, whose root is a LinearLayout, to typed fields
 * for its description, meta, time and title text views. inflate creates the view tree, optionally
 * adds it to a parent, and passes the root to bind. bind finds each child by id in a fixed order
 * and throws NullPointerException naming the first one absent.
 */
package com.privoza.delta.commonuilib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.commonuilib.R;

public final class DetailDescriptionBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView meta;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private DetailDescriptionBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView desc,
      @NonNull TextView meta, @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.meta = meta;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailDescriptionBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailDescriptionBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, and the view is added by hand afterwards, so
    // a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.detail_description_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailDescriptionBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup in the order desc, meta, time, title, so a break leaves the
    // missing child's id for the message.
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

      // The cast succeeds only when the bound root is a LinearLayout.
      return new DetailDescriptionBottomSheetBinding((LinearLayout) rootView, desc, meta, time,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
