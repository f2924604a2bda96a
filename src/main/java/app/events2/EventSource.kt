/*
 * Extends java.util.EventListener, the standard marker interface, without adding any members.
 */
package app.events2

import java.util.EventListener

interface EventSource : EventListener
