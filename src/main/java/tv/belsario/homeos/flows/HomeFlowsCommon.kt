/*
 * Declares the abstract flow-start step that HomeFlows subclasses implement.
 */
package tv.belsario.homeos.flows

internal abstract class HomeFlowsCommon {

    protected abstract fun startFlow(type: HomeFlowType, state: HomeFlowState, options: HomeFlowOptions)
}
