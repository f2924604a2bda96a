/*
 * Fluent back-stack builder: each add call appends an intent in call order and returns the
 * wrapper, and getTaskBuilder then exposes the accumulated stack.
 */
package com.privoza.delta.utilities.deeplink

import android.content.Intent
import android.os.Bundle
import androidx.core.app.TaskStackBuilder

interface DeepLinkTaskBuilderWrapper {
    fun addIntentToStack(classForIntent: Class<*>) : DeepLinkTaskBuilderWrapper
    fun addIntentToStack(intent: Intent) : DeepLinkTaskBuilderWrapper
    fun addSignUpIntentToStack(payload: (Intent) -> Unit = {}) : DeepLinkTaskBuilderWrapper
    fun createIntent(classForIntent: Class<*>) : Intent
    fun createBundle() : Bundle
    fun getTaskBuilder() : TaskStackBuilder
}
