/*
 * Binds the four text views of the item_location_override_city layout to typed fields so callers
 * need no id lookups of their own. Either inflate overload creates the view tree and hands it to
 * bind, and bind can also be called directly on a view already inflated from this layout. The root
 * must be a ConstraintLayout, and every field is fixed once the private constructor runs.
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

public final class ItemLocationOverrideCityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView locationCallSign;

  @NonNull
  public final TextView locationLatLong;

  @NonNull
  public final TextView locationName;

  @NonNull
  public final TextView locationZipCode;

  private ItemLocationOverrideCityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView locationCallSign, @NonNull TextView locationLatLong,
      @NonNull TextView locationName, @NonNull TextView locationZipCode) {
    this.rootView = rootView;
    this.locationCallSign = locationCallSign;
    this.locationLatLong = locationLatLong;
    this.locationName = locationName;
    this.locationZipCode = locationZipCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationOverrideCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationOverrideCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params suited to it, but false keeps the
    // inflater from attaching it, so the call returns the item root rather than the parent;
    // attaching is done by hand below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_location_override_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationOverrideCityBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and its id is reported below.
    int id;
    missingId: {
      // id is set before each lookup and the views are checked in this order, so if several are
      // missing only the first one is named, for example location_call_sign ahead of
      // location_zip_code.
      id = R.id.location_call_sign;
      TextView locationCallSign = ViewBindings.findChildViewById(rootView, id);
      if (locationCallSign == null) {
        break missingId;
      }

      id = R.id.location_lat_long;
      TextView locationLatLong = ViewBindings.findChildViewById(rootView, id);
      if (locationLatLong == null) {
        break missingId;
      }

      id = R.id.location_name;
      TextView locationName = ViewBindings.findChildViewById(rootView, id);
      if (locationName == null) {
        break missingId;
      }

      id = R.id.location_zip_code;
      TextView locationZipCode = ViewBindings.findChildViewById(rootView, id);
      if (locationZipCode == null) {
        break missingId;
      }

      return new ItemLocationOverrideCityBinding((ConstraintLayout) rootView, locationCallSign,
          locationLatLong, locationName, locationZipCode);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
