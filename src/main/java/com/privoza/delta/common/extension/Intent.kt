/*
 * Hands the receiver intent and a context to IntentUtils.getSafeToLaunchIntent and returns its
 * result.
 */
package com.privoza.delta.common.extension

import android.content.Context
import android.content.Intent
import com.privoza.delta.common.util.IntentUtils

fun Intent.getSafeImplicitIntent(context: Context) = IntentUtils.getSafeToLaunchIntent(context, this)
