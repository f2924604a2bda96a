/*
 * A nested Builder takes a Fragment and builds the component, which then returns a
 * CtvDiscoveryPrompt and a raw Set of modules.
 */
package app.component3;

import androidx.fragment.app.Fragment;

import app.discovery.CtvDiscoveryPrompt;

import java.util.Set;

public interface ViewComponentProvider {
    CtvDiscoveryPrompt getComponent();

    interface Builder {
        ViewComponentProvider build();

        Builder setFragment(Fragment fragment);
    }

    Set getModules();
}
