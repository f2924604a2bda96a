/*
 * Binds a configuration toggle row: a ConstraintLayout root with a checkbox used as the expand
 * icon, a constraint barrier, a recycler view for the expanded menu, three text views and a
 * switch. Inflation follows the same two paths as the other row bindings. bind resolves all seven
 * children in declaration order before building the binding. The barrier is looked up like any
 * other child, so the layout must give it an id that bind can find, or binding fails.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class ViewConfigToggleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox expandIcon;

  /**
   * A Barrier is a ConstraintLayout helper rather than a visible widget; it is still required here
   * and held like any other child.
   */
  @NonNull
  public final Barrier expandMenuBarrier;

  @NonNull
  public final RecyclerView expandedMenu;

  @NonNull
  public final TextView toggleDescription;

  @NonNull
  public final TextView toggleName;

  @NonNull
  public final TextView toggleSource;

  @NonNull
  public final SwitchCompat toggleSwitch;

  private ViewConfigToggleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox expandIcon, @NonNull Barrier expandMenuBarrier,
      @NonNull RecyclerView expandedMenu, @NonNull TextView toggleDescription,
      @NonNull TextView toggleName, @NonNull TextView toggleSource,
      @NonNull SwitchCompat toggleSwitch) {
    this.rootView = rootView;
    this.expandIcon = expandIcon;
    this.expandMenuBarrier = expandMenuBarrier;
    this.expandedMenu = expandedMenu;
    this.toggleDescription = toggleDescription;
    this.toggleName = toggleName;
    this.toggleSource = toggleSource;
    this.toggleSwitch = toggleSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConfigToggleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached row; the result has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConfigToggleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root;
    // attaching happens afterwards through addView, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.view_config_toggle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConfigToggleItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, expand_icon first and toggle_switch last; the first null
    // breaks out with id set to that view, so later views are not searched.
    missingId: {
      id = R.id.expand_icon;
      CheckBox expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.expand_menu_barrier;
      Barrier expandMenuBarrier = ViewBindings.findChildViewById(rootView, id);
      if (expandMenuBarrier == null) {
        break missingId;
      }

      id = R.id.expanded_menu;
      RecyclerView expandedMenu = ViewBindings.findChildViewById(rootView, id);
      if (expandedMenu == null) {
        break missingId;
      }

      id = R.id.toggle_description;
      TextView toggleDescription = ViewBindings.findChildViewById(rootView, id);
      if (toggleDescription == null) {
        break missingId;
      }

      id = R.id.toggle_name;
      TextView toggleName = ViewBindings.findChildViewById(rootView, id);
      if (toggleName == null) {
        break missingId;
      }

      id = R.id.toggle_source;
      TextView toggleSource = ViewBindings.findChildViewById(rootView, id);
      if (toggleSource == null) {
        break missingId;
      }

      id = R.id.toggle_switch;
      SwitchCompat toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast, and getRoot returns that same type.
      return new ViewConfigToggleItemBinding((ConstraintLayout) rootView, expandIcon,
          expandMenuBarrier, expandedMenu, toggleDescription, toggleName, toggleSource,
          toggleSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
