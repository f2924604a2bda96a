/*
 * Declares the onboarding injection surface: member-injection methods for each onboarding screen
 * and the IapActivity, plus two getters for the shared screen repository and the login
 * ScreenFactory. DaggerOnboardingComponent implements it through ScopedOnboardingComponent.
 */
package app.component2;

import com.privoza.delta.d2c.activity.IapActivity;
import com.privoza.delta.d2c.onboarding.login.ScreenFactory;
import com.privoza.delta.d2c.onboarding.login.SignInFragment2;
import gender.SubscriptionFragment;
import app.callbacks4.PaymentFragment;
import app.content2.D2CScreenRepository;
import signup.BaseView;
import app.plans.selection.EmailPasswordFragment;
import com.privoza.delta.d2c.onboarding.profile.PlanSelectionFragment;
import app.subscriber.name.SubscriberNameFragment;

public interface OnboardingComponent {
    void injectFragment(SubscriptionFragment fragment);

    void injectFlow3(PaymentFragment paymentFragment);

    void injectLoginView(EmailPasswordFragment emailPasswordFragment);

    void injectBaseView(BaseView baseView);

    /**
     * Returns the repository that the injected screens also receive from the implementation, so
     * callers share its state.
     */
    D2CScreenRepository getSession();

    void injectLoginFragment(SignInFragment2 signInFragment);

    void injectDialog(SubscriberNameFragment subscriberNameFragment);

    void injectIapActivity(IapActivity iapActivity);

    void injectPlansView(PlanSelectionFragment planSelectionFragment);

    ScreenFactory getLoginDependencies();

    /**
     * Declares a no-argument factory for OnboardingComponent. DaggerOnboardingComponent builds
     * through ScopedOnboardingComponent.Builder instead and does not implement this.
     */
    interface ComponentFactory {
        OnboardingComponent create7();
    }
}
