/*
 * Lists two flow states: DEFAULT and SELECT_DEVICE.
 */
package tv.belsario.homeos.flows

enum class HomeFlowState
{
    DEFAULT,
    SELECT_DEVICE,
}
