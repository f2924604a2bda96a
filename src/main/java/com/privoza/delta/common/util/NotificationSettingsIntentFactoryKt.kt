/*
 * Declares two private string constants: an app UID key and a package URI prefix.
 */
@file:JvmName("NotificationSettingsIntentFactoryKt")

package com.privoza.delta.common.util

private const val APP_UID_KEY = "app_uid"
private const val PACKAGE_URI_PREFIX = "package:"
