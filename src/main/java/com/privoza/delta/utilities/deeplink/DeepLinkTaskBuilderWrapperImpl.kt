/*
 * Collects activity intents for a deep link into one androidx TaskStackBuilder, created once from
 * the application context. Each add method appends to that shared builder in call order and
 * returns the wrapper for chaining, and getTaskBuilder exposes the result.
 */
package com.privoza.delta.utilities.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.TaskStackBuilder
import com.privoza.delta.activity.SignUpActivity
import com.privoza.delta.inject.ApplicationContext
import javax.inject.Inject

class DeepLinkTaskBuilderWrapperImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : DeepLinkTaskBuilderWrapper {

    /**
     * Created once per wrapper, so reusing an instance keeps intents from earlier calls.
     */
    private val taskBuilder : TaskStackBuilder = TaskStackBuilder.create(context)

    override fun addIntentToStack(classForIntent: Class<*>) : DeepLinkTaskBuilderWrapper {
        val intent = Intent(context, classForIntent)
        taskBuilder.addNextIntent(intent)
        return this
    }

    override fun addIntentToStack(intent: Intent) : DeepLinkTaskBuilderWrapper {
        taskBuilder.addNextIntent(intent)
        return this
    }

    /**
     * The payload runs before the intent is added, so extras it sets are included in the stacked
     * intent.
     */
    override fun addSignUpIntentToStack(payload: (Intent) -> Unit) : DeepLinkTaskBuilderWrapper {
        val startIntent = SignUpActivity.getStartIntent(context, "deeplink", false)
        payload(startIntent)
        taskBuilder.addNextIntent(startIntent)
        return this
    }

    /**
     * Builds an intent without adding it to the stack.
     */
    override fun createIntent(classForIntent: Class<*>) : Intent {
        return Intent(context, classForIntent)
    }

    override fun createBundle() : Bundle {
        return Bundle()
    }

    override fun getTaskBuilder() : TaskStackBuilder {
        return taskBuilder
    }
}
