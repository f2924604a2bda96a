/*
 * Gives integer permission codes named PermissionCode constants, and implementers report their
 * permission as one of them.
 */
package com.privoza.delta.offlinevideo

interface AssetPermission {
    enum class PermissionCode(val code: Int) {
        PERMISSION_NOT_REQUIRED(-1),
        PERMISION_OKAY(0),
        PERMISSION_DENIED_ACCOUNT(13),
        PERMISSION_DENIED_ASSET(14),
        PERMISSION_DENIED_COPIES(17),
        PERMISSON_REQUEST_FAILED(-2),
        PERMISSION_DENIED_EXTERNAL_POLICY(16),
        PERMISSION_AWAITING_PERMISSI0N(Integer.MAX_VALUE),
        VALUE_NOT_SET_OR_UNKNOWN(Integer.MIN_VALUE)
    }

    companion object {
        /**
         * Finds the constant whose code equals the argument. The codes are distinct, so at most
         * one matches, and an unmatched value such as 99 yields null rather than
         * VALUE_NOT_SET_OR_UNKNOWN.
         */
        fun getPermissionCode(code: Int): PermissionCode? {
            return PermissionCode.values().find { it.code == code }
        }
    }

    val permission: PermissionCode
}
