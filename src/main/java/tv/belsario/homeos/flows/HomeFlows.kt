/*
 * Stores the activity context on the options object and then passes the same type, state and
 * options to the abstract startFlow that subclasses implement.
 */
package tv.belsario.homeos.flows

import android.content.Context

internal abstract class HomeFlows : HomeFlowsCommon() {

    fun startFlow(activityContext: Context, type: HomeFlowType, state: HomeFlowState, options: HomeFlowOptions) {
        options.context = activityContext

        startFlow(type, state, options)
    }

    abstract override fun startFlow(type: HomeFlowType, state: HomeFlowState, options: HomeFlowOptions)
}
