/*
 * Holds the fields sent for a profile login or password reset and offers a static builder method
 * for each kind of request: device-only login, email and password login with or without a user
 * type, sign-in with an MVPD id and hash, and a reset carrying only an email. Each static method
 * fills just the fields its flow needs through Builder and leaves the rest null. SerializedName
 * sets the JSON keys for three fields, and device_id and mvpd are the ones that differ from the
 * Java names.
 */
package com.privoza.delta.profile.login;

import com.google.gson.annotations.SerializedName;

public class ProfileLoginPayload {
    String email;
    String password;
    String facebookToken;
    String userType;

    @SerializedName("device_id")
    String deviceId;

    @SerializedName("mvpdHash")
    String mvpdHash;

    @SerializedName("mvpd")
    String mvpdId;

    public ProfileLoginPayload() {
    }

    public ProfileLoginPayload(String deviceId, String email, String password, String facebookToken, String userType, String mvpdHash, String mvpdId) {
        this.deviceId = deviceId;
        this.email = email;
        this.password = password;
        this.facebookToken = facebookToken;
        this.userType = userType;
        this.mvpdHash = mvpdHash;
        this.mvpdId = mvpdId;
    }

    /**
     * Device-only payload, in which every field but deviceId is null.
     */
    public static ProfileLoginPayload getDeviceLoginPayload(String deviceId) {
        return new Builder(deviceId).build();
    }

    public static ProfileLoginPayload getLoginPayload(String deviceId, String email, String password) {
        return new Builder(deviceId).setEmail(email).setPassword(password).build();
    }

    public static ProfileLoginPayload getMvpdAppSignInPayload(String deviceId, String mvpdId, String mvpdHash) {
        return new Builder(deviceId)
                .setMvpdId(mvpdId)
                .setMvpdHash(mvpdHash)
                .build();
    }

    /**
     * Log in as a specific "user type".
     *
     * @param deviceId the device ID
     * @param email    email address of user to log in
     * @param password associated password for user to log in
     * @param userType the user type to log in as
     */
    public static ProfileLoginPayload getLoginPayload(String deviceId, String email, String password, String userType) {
        return new Builder(deviceId).setEmail(email).setPassword(password).setUserType(userType).build();
    }

    public static ProfileLoginPayload getResetPasswordPayload(String email) {
        // Reset requests carry no device, so the builder starts with a null deviceId.
        return new Builder(null).setEmail(email).build();
    }


    /**
     * Mutable collector of the payload fields; each setter returns the same builder for chaining,
     * and the constructor sets only deviceId.
     */
    public static class Builder {
        String deviceId;
        String email;
        String password;
        String facebookToken;
        String userType;
        String mvpdHash;
        String mvpdId;

        public Builder(String deviceId) {
            this.deviceId = deviceId;
        }

        public Builder setEmail(String email) {
            this.email = email;
            return this;
        }

        public Builder setPassword(String password) {
            this.password = password;
            return this;
        }

        public Builder setFacebookToken(String facebookToken) {
            this.facebookToken = facebookToken;
            return this;
        }

        public Builder setUserType(String userType) {
            this.userType = userType;
            return this;
        }

        public Builder setMvpdHash(String mvpdHash) {
            this.mvpdHash = mvpdHash;
            return this;
        }

        public Builder setMvpdId(String mvpdId) {
            this.mvpdId = mvpdId;
            return this;
        }

        /**
         * Copies the current values into a new payload, so later changes to the builder do not
         * touch payloads already built. The argument order matches the seven-argument constructor,
         * with deviceId first.
         */
        public ProfileLoginPayload build() {
            return new ProfileLoginPayload(
                    deviceId,
                    email,
                    password,
                    facebookToken,
                    userType,
                    mvpdHash,
                    mvpdId
            );
        }

    }



}
