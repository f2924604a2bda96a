/*
 * Binds the onboarding favourites layout, made up of a RecyclerView grid and a text view used as a
 * button, both under a ConstraintLayout root. inflate builds R.layout.fragment_onboard_favs and
 * passes the root to bind. bind finds the two children by id and either builds the binding or
 * throws with the name of the first missing id.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class FragmentOnboardFavsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView onboardFavButton;

  /**
   * The binding only finds this grid. Any adapter and layout manager must be set on it by the
   * caller.
   */
  @NonNull
  public final RecyclerView onboardFavGrid;

  private FragmentOnboardFavsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView onboardFavButton, @NonNull RecyclerView onboardFavGrid) {
    this.rootView = rootView;
    this.onboardFavButton = onboardFavButton;
    this.onboardFavGrid = onboardFavGrid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardFavsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardFavsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_onboard_favs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardFavsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.onboard_fav_button;
      TextView onboardFavButton = ViewBindings.findChildViewById(rootView, id);
      if (onboardFavButton == null) {
        break missingId;
      }

      id = R.id.onboard_fav_grid;
      // If this view is present but not a RecyclerView, the cast throws ClassCastException here
      // instead of taking the missing-view path.
      RecyclerView onboardFavGrid = ViewBindings.findChildViewById(rootView, id);
      if (onboardFavGrid == null) {
        break missingId;
      }

      // The root is cast only now, after both lookups, so a missing child is reported before a
      // wrong root class.
      return new FragmentOnboardFavsBinding((ConstraintLayout) rootView, onboardFavButton,
          onboardFavGrid);
    }
    // getResourceName turns the saved id into its package-qualified name for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
