/*
 * Extends CallbackBase as an interface and adds no members of its own.
 */
package app.callback

interface Callback : CallbackBase
