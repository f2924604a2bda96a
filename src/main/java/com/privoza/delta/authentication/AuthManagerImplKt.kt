/*
 * Defines a file-private constant holding the message text for disabled TVE.
 */
package com.privoza.delta.authentication

private const val TVE_DISABLED_MESSAGE = "TVE disabled"
