/*
 * Component exposing a set of bindings, built by giving its Builder a fragment and a NonLinearAds
 * module.
 */
package app.detail.preview;

import androidx.fragment.app.Fragment;

import java.util.Set;

public interface FragmentComponent {
  Set getBindings();

  interface Builder {
    Builder setFragment(Fragment fragment);

    Builder setModule(NonLinearAds previews);

    FragmentComponent build();
  }
}
