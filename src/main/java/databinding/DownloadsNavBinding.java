/*
 * Gives typed access to the inflated downloads_nav layout. inflate builds the view tree and passes
 * it to bind, which casts the root and stores that one view as both the root and
 * fragDownloadsNavHost.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.privoza.delta.dcgdelta.R;

/**
 * The view binding of the downloads_nav layout, written from its one caller
 * (com/galdetor/mylist/ui/fragment/DownloadsNavFragment.kt): the layout is the downloads tab's nav host alone.
 */
public final class DownloadsNavBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView fragDownloadsNavHost;

  private DownloadsNavBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView fragDownloadsNavHost) {
    this.rootView = rootView;
    this.fragDownloadsNavHost = fragDownloadsNavHost;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadsNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets addView below attach it only when asked; parent
    // must then be non-null, or addView throws.
    View root = inflater.inflate(R.layout.downloads_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadsNavBinding bind(@NonNull View rootView) {
    // Throws ClassCastException when the root view is not a FragmentContainerView.
    FragmentContainerView fragDownloadsNavHost = (FragmentContainerView) rootView;
    return new DownloadsNavBinding(fragDownloadsNavHost, fragDownloadsNavHost);
  }
}
