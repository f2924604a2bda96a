/*
 * Declares an interface that extends BaseBridge and adds no members.
 */
package app.base

interface Bridge : BaseBridge
