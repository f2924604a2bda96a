/*
 * Exception carrying a required message, thrown for forced upgrade cases.
 */
package com.privoza.delta.forceupdate

data class ForceUpgradeException(override val message: String) : Throwable(message)
