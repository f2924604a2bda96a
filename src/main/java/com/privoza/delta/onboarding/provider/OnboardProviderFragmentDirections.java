/*
 * Describes a single navigation action from the onboarding provider screen to the login activity
 * that carries no arguments. Callers get an instance from the static factory and hand it to a
 * navigation controller, which reads the action id and the argument bundle.
 */
package com.privoza.delta.onboarding.provider;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.privoza.delta.dcgdelta.R;

public class OnboardProviderFragmentDirections {
    @NonNull
    public static ActionOnboardProviderFragmentToLoginActivity actionOnboardProviderFragmentToLoginActivity() {
        // Each call builds a new object, but any two compare equal because equality depends only
        // on class and action id.
        return new ActionOnboardProviderFragmentToLoginActivity();
    }

    public static class ActionOnboardProviderFragmentToLoginActivity implements NavDirections {
        @Override
        public int getActionId() {
            return R.id.action_onboardProviderFragment_to_loginActivity;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            // A new empty bundle is built on every call, so a caller adding entries changes no
            // other call's result.
            Bundle __outBundle = new Bundle();
            return __outBundle;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            // Exact class comparison means a subclass instance never equals this one.
            if (object == null || ActionOnboardProviderFragmentToLoginActivity.class != object.getClass()) {
                return false;
            }
            ActionOnboardProviderFragmentToLoginActivity that = (ActionOnboardProviderFragmentToLoginActivity) object;
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Starts from the class hash, so two equal instances hash the same.
            int result = getClass().hashCode();
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // The braces stay empty because the action has no arguments to list.
            return "ActionOnboardProviderFragmentToLoginActivity(actionId=" + getActionId() + "){" + "}";
        }
    }
}
