/*
 * Supplies a non-null SKU string from the implementing object.
 */
package com.privoza.delta.d2c.onboarding

interface SkuInterface {
    fun getSku(): String
}
