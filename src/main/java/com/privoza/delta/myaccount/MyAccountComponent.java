/*
 * Declares three inject methods, one per account fragment type, and a Builder that takes an
 * AppComponent and a host Fragment before build() returns the component.
 */
package com.privoza.delta.myaccount;

import androidx.fragment.app.Fragment;

import com.privoza.delta.inject.AppComponent;
import com.privoza.delta.myaccount.ccpa.CcpaSettingsFragment;

public interface MyAccountComponent {
   void injectCcpaSettingsFragment(CcpaSettingsFragment fragment);

   void injectMyAccountScreen(MyAccountFragment fragment);

   void injectMyProfileFragment(MyProfileFragment fragment);

   public interface Builder {
      MyAccountComponent build();

      MyAccountComponent.Builder setAppComponent(AppComponent appComponent);

      MyAccountComponent.Builder setFragment(Fragment fragment);
   }
}
