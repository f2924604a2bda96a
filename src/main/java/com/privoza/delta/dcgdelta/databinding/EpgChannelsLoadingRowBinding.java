/*
 * Inflates or wraps the layout for a loading placeholder row built on a CardView root and exposes
 * its two inner views. Both inflate overloads end in bind. bind finds loading_end and then
 * loading_start by id, casts the root and builds the binding. A missing child stops bind with a
 * NullPointerException naming that id, so a returned binding always holds both views.
 */
package com.privoza.delta.dcgdelta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.dcgdelta.R;

public final class EpgChannelsLoadingRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View loadingEnd;

  @NonNull
  public final View loadingStart;

  private EpgChannelsLoadingRowBinding(@NonNull CardView rootView, @NonNull View loadingEnd,
      @NonNull View loadingStart) {
    this.rootView = rootView;
    this.loadingEnd = loadingEnd;
    this.loadingStart = loadingStart;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EpgChannelsLoadingRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is not attached and gets no container layout params. This
    // matters when the row is meant for a list, where the adapter supplies the parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpgChannelsLoadingRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that inflate returns the row itself; a non-null parent only supplies
    // layout params, and addView attaches the row when asked.
    View root = inflater.inflate(R.layout.epg_channels_loading_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpgChannelsLoadingRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // loading_end is checked first. If both views are missing, the message names loading_end,
    // because id still holds that value when the block is left.
    missingId: {
      id = R.id.loading_end;
      View loadingEnd = ViewBindings.findChildViewById(rootView, id);
      if (loadingEnd == null) {
        break missingId;
      }

      id = R.id.loading_start;
      View loadingStart = ViewBindings.findChildViewById(rootView, id);
      if (loadingStart == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; any other root type throws
      // ClassCastException here.
      return new EpgChannelsLoadingRowBinding((CardView) rootView, loadingEnd, loadingStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
