/*
 * Gives global access to string lookup by forwarding every StringProvider method unchanged to one
 * delegate.
 */
package com.privoza.delta.common

/**
 * Delegates all string lookups to the shared [StringProvider] instance.
 */
object ResourceStrings : StringProvider {
    /**
     * Each call goes to the delegate, so behaviour depends entirely on what StringProvider.impl
     * holds.
     */
    override fun getString(resId: Int): String = delegate.getString(resId)

    override fun getFormattedString(resId: Int, vararg formatArgs: Any?): String = delegate.getFormattedString(resId, *formatArgs)

    override fun getString(key: String, defValue: String): String = delegate.getString(key, defValue)

    override fun getStringForKey(key: String): String = delegate.getStringForKey(key)

    override fun getStringWithFallback(key: String, defaultResId: Int): String = delegate.getStringWithFallback(key, defaultResId)

    override fun getQuantityString(resId: Int, quantity: Int): String = delegate.getQuantityString(resId, quantity)

    override fun getString(key: String): String = delegate.getString(key)

    override fun getString(key: String, defResId: Int): String = delegate.getString(key, defResId)

    override fun getString(resId: Int, vararg formatArgs: Any): String = delegate.getString(resId, *formatArgs)

    /**
     * Read once when the object is first initialized, so later changes to StringProvider.impl are
     * not seen. The functions above read this field only when called, which is after
     * initialization, so its place at the bottom does not leave it null for them.
     */
    private val delegate: StringProvider = StringProvider.impl
}
