/*
 * A nested Builder takes a Fragment and builds the component, which then returns a
 * ConfirmationViewDelegate and a raw Set of modules.
 */
package app.component3;

import androidx.fragment.app.Fragment;

import app.discovery.ConfirmationViewDelegate;

import java.util.Set;

public interface FragmentComponentProvider {
    ConfirmationViewDelegate getComponent();

    interface Builder {
        FragmentComponentProvider build();

        Builder setFragment(Fragment fragment);
    }

    Set getModules();
}
