/*
 * Lists three authentication outcomes: unknown, success and canceled.
 */
package com.privoza.delta.authentication.activity;

enum AuthResult {
  UNKNOWN, SUCCESS, CANCELED;
}
