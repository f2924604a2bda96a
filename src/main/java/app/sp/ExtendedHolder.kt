/*
 * Declares ExtendedHolder as an interface adding no members to Extendable.
 */
package app.sp

interface ExtendedHolder : Extendable
