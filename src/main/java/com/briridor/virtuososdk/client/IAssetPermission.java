package com.briridor.virtuososdk.client;

import java.io.Serializable;

/**
 * The backplane's answer to a request for permission to download an asset. Assets keep the last
 * answer with them, so implementations are serializable.
 */
public interface IAssetPermission
    extends Serializable
{
    /**
     * @return the permission code, one of the {@link PermissionCode} values.
     */
    int getPermissionCode();

    /**
     * @return true if the download may go ahead.
     */
    boolean isPermitted();

    /**
     * @return true if the download was refused or could not be checked.
     */
    boolean isNotPermitted();

    /**
     * @return the category the server response falls in.
     */
    int getResponseCategory();

    /**
     * @return the result code the server returned.
     */
    int getResultCode();

    /**
     * @return a readable description of the answer.
     */
    String getFriendlyName();

    /**
     * The permission codes an answer can carry.
     */
    final class PermissionCode {
        public static final int PERMISSION_REQUEST_FAILED = -2;
        public static final int PERMISSION_NOT_REQUIRED = -1;
        public static final int PERMISSION_OKAY = 0;
        public static final int PERMISSION_DENIED_ACCOUNT = 13;
        public static final int PERMISSION_DENIED_ASSET = 14;
        public static final int PERMISSION_DENIED_EXTERNAL_POLICY = 16;
        public static final int PERMISSION_DENIED_COPIES = 17;
        public static final int PERMISSION_AWAITING_PERMISSION = Integer.MAX_VALUE;

        private PermissionCode() {
        }

        /**
         * @param code a permission code.
         * @return the name of the code's constant, or the number itself for an unknown code.
         */
        public static String codeToString(int code) {
            switch (code) {
                case PERMISSION_REQUEST_FAILED: return "PERMISSION_REQUEST_FAILED";
                case PERMISSION_NOT_REQUIRED: return "PERMISSION_NOT_REQUIRED";
                case PERMISSION_OKAY: return "PERMISSION_OKAY";
                case PERMISSION_DENIED_ACCOUNT: return "PERMISSION_DENIED_ACCOUNT";
                case PERMISSION_DENIED_ASSET: return "PERMISSION_DENIED_ASSET";
                case PERMISSION_DENIED_EXTERNAL_POLICY: return "PERMISSION_DENIED_EXTERNAL_POLICY";
                case PERMISSION_DENIED_COPIES: return "PERMISSION_DENIED_COPIES";
                case PERMISSION_AWAITING_PERMISSION: return "PERMISSION_AWAITING_PERMISSION";
                default: return Integer.toString(code);
            }
        }

        /**
         * @param code a permission code.
         * @return a readable description of the code.
         */
        public static String friendlyName(int code) {
            switch (code) {
                case PERMISSION_REQUEST_FAILED: return "Permission request failed";
                case PERMISSION_NOT_REQUIRED: return "Permission not required";
                case PERMISSION_OKAY: return "Permitted";
                case PERMISSION_DENIED_ACCOUNT: return "Denied: account download limit reached";
                case PERMISSION_DENIED_ASSET: return "Denied: asset download limit reached";
                case PERMISSION_DENIED_EXTERNAL_POLICY: return "Denied by external policy";
                case PERMISSION_DENIED_COPIES: return "Denied: asset copy limit reached";
                case PERMISSION_AWAITING_PERMISSION: return "Awaiting permission";
                default: return "Unknown permission code " + code;
            }
        }
    }
}
