/*
 * Callbacks for continuing a purchase step or cancelling the flow with a result code.
 */
package com.privoza.delta.d2c.onboarding

interface IapStepListener {
    fun onContinueClicked()
    fun onCancelFlow(resultCode: Int)
}
