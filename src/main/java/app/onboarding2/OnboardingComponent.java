/*
 * Declares what the onboarding component supplies: login and create-profile view models, a profile
 * fragment builder and a fragment factory. It also declares a fluent builder that takes an
 * activity and the app component before build.
 */
package app.onboarding2;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentFactory;

import com.privoza.delta.inject.AppComponent;

import onboarding2.CreateProfileViewModel;
import onboarding2.ProfileLoginViewModel;

import pw.ProfileFragmentInjector;

public interface OnboardingComponent {

    ProfileLoginViewModel getLoginComponent();
    CreateProfileViewModel getSessionComponent();
    ProfileFragmentInjector.Builder getProfileBuilder();
    FragmentFactory getFragmentFactory();

    public interface OnboardingComponentBuilder {
        OnboardingComponentBuilder setActivity(AppCompatActivity activity);
        OnboardingComponentBuilder setAppComponent(AppComponent appComponent);
        OnboardingComponent build();
    }
}
