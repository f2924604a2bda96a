/*
 * Open throwable that carries a config key, so subclasses can pass their own key up.
 */
package com.privoza.delta.common.error

open class ConfigKeyException(val key: String) : Throwable()
