/*
 * Private enum naming three authentication outcomes: unknown, success and canceled.
 */
package com.privoza.delta.authentication.activity

private enum class AuthResult {
    UNKNOWN,
    SUCCESS,
    CANCELED
}
