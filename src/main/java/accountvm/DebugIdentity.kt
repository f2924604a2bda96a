package accountvm

/**
 * The id revealed by the debug-id gesture on the account screen; MyAccountFragment shows it in
 * CustomerDialog.
 */
data class DebugIdentity(val id: String)
