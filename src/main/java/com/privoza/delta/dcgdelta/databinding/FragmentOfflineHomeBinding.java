/*
 * Binds the offline home layout: a title, a message and a text view used as a go-to-downloads
 * control, all under a ConstraintLayout root. inflate builds R.layout.fragment_offline_home,
 * attaches the root only when asked, then calls bind. bind looks up the three children by id and
 * throws naming the first one missing.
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

public final class FragmentOfflineHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView goToDownloadsButton;

  @NonNull
  public final TextView message;

  /**
   * This is not a child: bind stores the root itself here, so it equals getRoot().
   */
  @NonNull
  public final ConstraintLayout offlineHomeFragment;

  @NonNull
  public final TextView title;

  private FragmentOfflineHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView goToDownloadsButton, @NonNull TextView message,
      @NonNull ConstraintLayout offlineHomeFragment, @NonNull TextView title) {
    this.rootView = rootView;
    this.goToDownloadsButton = goToDownloadsButton;
    this.message = message;
    this.offlineHomeFragment = offlineHomeFragment;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfflineHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfflineHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_offline_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfflineHomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Order matters for the error: go_to_downloads_button and message are checked before the root
    // cast, and title after it. A non-ConstraintLayout root missing only title therefore throws
    // ClassCastException, not the missing-view error.
    missingId: {
      id = R.id.go_to_downloads_button;
      TextView goToDownloadsButton = ViewBindings.findChildViewById(rootView, id);
      if (goToDownloadsButton == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // No lookup here, so id still holds R.id.message, but the next step overwrites it before any
      // break can read it.
      ConstraintLayout offlineHomeFragment = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The root cast cannot fail here because it
      // already succeeded above.
      return new FragmentOfflineHomeBinding((ConstraintLayout) rootView, goToDownloadsButton,
          message, offlineHomeFragment, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
