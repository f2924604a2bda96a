/*
 * Facebook permission names kept as string constants on an annotation type.
 */
package com.privoza.delta.authentication.facebook.permission;

public @interface Permission {
    String PUBLIC_PROFILE = "public_profile";
    String EMAIL = "email";
    String USER_BIRTHDAY = "user_birthday";
}
