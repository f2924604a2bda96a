/*
 * Builds the single argument-free navigation action for this screen, identified by one action id
 * from R. Equality, hashing and the text form all depend on that id alone.
 */
package com.privoza.delta.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.privoza.delta.dcgdelta.R;

public class EmailSignInFragmentDirections {
    @NonNull
    public static ActionSignupActivityToPlayerActivity actionSignupActivityToPlayerActivity() {
        return new ActionSignupActivityToPlayerActivity();
    }

    public static class ActionSignupActivityToPlayerActivity implements NavDirections {
        @Override
        @NonNull
        public Bundle getArguments() {
            // The action takes no arguments, so a new empty bundle is returned on every call.
            Bundle __result = new Bundle();
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_signupActivity_to_playerActivity;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            // The exact class must match, so an instance of a subclass never compares equal to
            // this one.
            if (object == null || ActionSignupActivityToPlayerActivity.class != object.getClass()) {
                return false;
            }
            ActionSignupActivityToPlayerActivity that = (ActionSignupActivityToPlayerActivity) object;
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // This hash is built only from the id, as equals is, so equal actions always have
            // equal hashes.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionSignupActivityToPlayerActivity(actionId=" + getActionId() + "){"
                    + "}";
        }
    }
}
