/*
 * Holds one named on/off flag, stored by GateKeeperStore under its name.
 */
package app.gatekeeper

data class GateKeeper(
    val name: String,
    val value: Boolean
)
