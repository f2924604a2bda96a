/*
 * Declares the home flow types, of which there is currently only one: CAST.
 */
package tv.belsario.homeos.flows

enum class HomeFlowType
{
    CAST,
}
