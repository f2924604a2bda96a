/*
 * Binds a layout that is a single TextView with no children, so its one typed field and its root
 * are the same view. inflate creates the layout and bind wraps the root after a null check.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.privoza.delta.dcgdelta.R;

public final class ItemEpgTimeslotBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView, so setting text here changes the view getRoot returns.
   */
  @NonNull
  public final TextView tvTimeSlotDisplay;

  private ItemEpgTimeslotBinding(@NonNull TextView rootView, @NonNull TextView tvTimeSlotDisplay) {
    this.rootView = rootView;
    this.tvTimeSlotDisplay = tvTimeSlotDisplay;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpgTimeslotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpgTimeslotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_epg_timeslot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpgTimeslotBinding bind(@NonNull View rootView) {
    // No child lookups follow, so this null check and the cast below are the only failure points.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A layout whose root is not a TextView fails this cast with ClassCastException.
    TextView tvEpgTimeSlotDisplay = (TextView) rootView;

    return new ItemEpgTimeslotBinding((TextView) rootView, tvEpgTimeSlotDisplay);
  }
}
