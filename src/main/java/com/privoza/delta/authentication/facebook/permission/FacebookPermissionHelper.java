/*
 * Defines the Facebook login permissions that are always required (public profile and email),
 * reports which of them a granted list lacks, and reads the declined permissions from an access
 * token, giving an empty list when there is no token.
 */
package com.privoza.delta.authentication.facebook.permission;

import androidx.annotation.Nullable;

import com.facebook.AccessToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class FacebookPermissionHelper {

    public static List<String> getBasicRequiredPermissions() {
        // Builds a new mutable list on each call, so callers may add to it without touching any
        // shared state.
        return new ArrayList<>(Arrays.asList(
                Permission.PUBLIC_PROFILE,
                Permission.EMAIL
        ));
    }

    /**
     * Checks each required permission against the given list; for example ["email"] gives
     * ["public_profile"], and an empty list gives both.
     */
    public static List<String> getMissingPermissions(List<String> permissions) {
        List<String> missingPermissions = new ArrayList<>();
        for (String requiredPermission : getBasicRequiredPermissions()) {
            if (!permissions.contains(requiredPermission)) {
                missingPermissions.add(requiredPermission);
            }
        }
        return missingPermissions;
    }

    public static Collection<String> getDeclinedPermissions(@Nullable AccessToken accessToken) {
        if (accessToken != null) {
            return accessToken.getDeclinedPermissions();
        } else {
            return Collections.emptyList();
        }
    }
}
