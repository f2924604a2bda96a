/*
 * View binding for activity_auth, whose root is a FrameLayout. Both inflate overloads inflate
 * unattached, add the root to the parent themselves when asked, and then delegate to bind. bind
 * looks up the three children by id and throws as soon as one is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privoza.delta.commonuilib.view.LoaderImageView;
import com.privoza.delta.dcgdelta.R;

/**
 * Holds the views of activity_auth: the web view fragment container, the progress spinner and
 * the layout the error snackbar is anchored to.
 */
public final class AuthActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoaderImageView progressView;

  @NonNull
  public final CoordinatorLayout snackbarAnchor;

  @NonNull
  public final FragmentContainerView webviewContainer;

  private AuthActivityBinding(@NonNull FrameLayout rootView, @NonNull LoaderImageView progressView,
      @NonNull CoordinatorLayout snackbarAnchor, @NonNull FragmentContainerView webviewContainer) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.snackbarAnchor = snackbarAnchor;
    this.webviewContainer = webviewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout's own root for bind, because
    // attaching during inflation would return the parent instead.
    View root = inflater.inflate(R.layout.activity_auth, parent, false);
    if (attachToParent) {
      // parent is @Nullable, so passing attachToParent true with a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthActivityBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.progressview;
      LoaderImageView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.snackbar_anchor;
      CoordinatorLayout snackbarAnchor = ViewBindings.findChildViewById(rootView, id);
      if (snackbarAnchor == null) {
        break missingId;
      }

      id = R.id.webview_container;
      FragmentContainerView webviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webviewContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a FrameLayout; binding a view of any other
      // type throws ClassCastException.
      return new AuthActivityBinding((FrameLayout) rootView, progressView, snackbarAnchor,
          webviewContainer);
    }
    // getResourceName turns the numeric id into its full package, type and entry name. For
    // example, if only the webview container is absent, the message names webview_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
