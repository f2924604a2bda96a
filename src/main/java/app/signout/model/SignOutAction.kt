/*
 * Lists the sign-out variants; each carries a nullable logo URL or a list of nullable account
 * icons.
 */
package app.signout.model

// Sign Outs
internal sealed interface SignOutAction {
    object NoSignOut : SignOutAction
    data class MVPDOnlySignOut(val logoUrl: String?) : SignOutAction
    data class EmailSignOut(val accountIcons: List<String?>) : SignOutAction
    data class MVPDProfileSignOut(val logoUrl: String?) : SignOutAction
}
